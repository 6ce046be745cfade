<%@ page import="iw.services.SelectList,iw.services.Template" %><%= Template.Header(request) %>
<H3>
<A HREF="../index.jsp">Main Menu</A> >
Add Inference Rule</H3>

<FORM ACTION="IRSave" METHOD="POST">
<INPUT TYPE="HIDDEN" NAME="IRoper" VALUE="Add">
<INPUT TYPE="HIDDEN" NAME="IRfirst" VALUE="<%= Template.attribute(session, "IRfirst") %>">
<TABLE BORDER=0>
<TR><TD>Short name <TD><INPUT TYPE="TEXT" NAME="IRshort" VALUE="<%= Template.attribute(session, "IRshort") %>" SIZE="80"><BR>
<TR><TD>Full name <TD><INPUT TYPE="TEXT" NAME="IRfull" VALUE="<%= Template.attribute(session, "IRfull") %>" SIZE="80"><BR>
<TR><TD>Description in English <TD><TEXTAREA NAME="IRdescription" COLS="80" ROWS="5"><%= Template.attribute(session, "IRdescription") %></TEXTAREA><BR>
<TR><TD>Example in English <TD><TEXTAREA NAME="IRexample" COLS="80" ROWS="5"><%= Template.attribute(session, "IRexample") %></TEXTAREA><BR>
<TR><TD>Conclusion<STRONG>*</STRONG> <TD><INPUT TYPE="TEXT" NAME="IRconsequent" SIZE="80"><BR>
<TR><TD>Premises<STRONG>*</STRONG> <TD><TEXTAREA NAME="IRantecedents" COLS="80" ROWS="5"></TEXTAREA><BR>
<TR><TD><TD><STRONG>*</STRONG> Conclusion and premises are specified in KIF.
        Each premise should be specified in a single line.
<TR><TD>Source(s) <TD><%= SelectList.getOptions(5, "select", (String[]) session.getAttribute("srcs")) %><% session.removeAttribute("srcs"); %><BR>
</TABLE>
<P>
<STRONG><%= Template.attribute(session, "IRms") %></STRONG>
<P>
<INPUT TYPE="SUBMIT" VALUE="Add">
</FORM>
<%= Template.FOOTNOTE %>
