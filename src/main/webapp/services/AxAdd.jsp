<%@ page import="iw.services.Template" %><%= Template.Header(request) %>
<H3>
<A HREF="../index.jsp">Main Menu</A> >
Add Axiom</H3>

<FORM ACTION="AxSave" METHOD="POST">
<INPUT TYPE="HIDDEN" NAME="Axoper" VALUE="Add">
<INPUT TYPE="HIDDEN" NAME="Axfirst" VALUE="<%= Template.attribute(session, "Axfirst") %>">
<TABLE BORDER=0>
<TR><TD>Short name <TD><INPUT TYPE="TEXT" NAME="Axshort" VALUE="<%= Template.attribute(session, "Axshort") %>" SIZE="80"><BR>
<TR><TD>Full name <TD><INPUT TYPE="TEXT" NAME="Axfull" VALUE="<%= Template.attribute(session, "Axfull") %>" SIZE="80"><BR>
<TR><TD>Axiom in KIF <TD><TEXTAREA NAME="Axcontent" COLS="80" ROWS="5"><%= Template.attribute(session, "Axcontent") %></TEXTAREA><BR>
<TR><TD>Optimization Param. <TD><INPUT TYPE="TEXT" NAME="Axoptp" VALUE="<%= Template.attribute(session, "Axoptp") %>" SIZE="80"><BR>
</TABLE>
<P>
<STRONG><%= Template.attribute(session, "Axms") %></STRONG>
<P>
<INPUT TYPE="SUBMIT" VALUE="Add">
</FORM>
<%= Template.FOOTNOTE %>
