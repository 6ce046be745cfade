// Stand-in for the first-order logic parser that IRSave builds: only the types, constructors and
// setParser that it calls; it parses nothing.
package jtp.fol.kif;

import jtp.fol.parser.FirstOrderLogicParser;

public class KIF2CNF implements FirstOrderLogicParser {
}
