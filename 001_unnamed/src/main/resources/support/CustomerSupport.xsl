<?xml version="1.0" encoding="UTF-8"?>
<!-- Turns one SupportArea of CustomerSupport.xml into the HTML of its tab. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:output method="html"/>
  <xsl:template match="SupportArea">
    <html>
      <body>
        <h3><xsl:value-of select="@name"/></h3>
        <p><xsl:value-of select="Text"/></p>
        <table>
          <xsl:for-each select="Contact">
            <tr><td><b><xsl:value-of select="@kind"/>:</b></td><td><xsl:value-of select="."/></td></tr>
          </xsl:for-each>
        </table>
      </body>
    </html>
  </xsl:template>
</xsl:stylesheet>
