<?xml version="1.0" encoding="UTF-8"?>
<!-- Flattens a WSDL 1.1: inlines wsdl:import, xsd:include and xsd:import (with schemaLocation),
     recursively, each referenced document once. The flat WSDL is written by xsl:result-document
     under its own file name into resultBasePath; the principal output stays empty. -->
<xsl:stylesheet version="3.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform"
        xmlns:wsdl="http://schemas.xmlsoap.org/wsdl/" xmlns:xsd="http://www.w3.org/2001/XMLSchema"
        xmlns:f="urn:flatten" exclude-result-prefixes="#all">

    <xsl:param name="sourcePathAndFileName" as="xsd:string"/>
    <xsl:param name="resultBasePath" as="xsd:string"/>

    <xsl:output method="text"/>
    <xsl:output name="wsdl" method="xml" indent="yes"/>
    <xsl:strip-space elements="*"/>

    <!-- Root elements of the documents that $attr of the $refs elements point to, each once. -->
    <xsl:function name="f:docs" as="element()*">
        <xsl:param name="refs" as="element()*"/>
        <xsl:param name="attr" as="xsd:string"/>
        <xsl:sequence select="distinct-values($refs/@*[local-name() = $attr]/resolve-uri(., base-uri(..)))!doc(.)/*"/>
    </xsl:function>

    <!-- $todo, $done and everything reachable from them through $step, each node once, in order found. -->
    <xsl:function name="f:close" as="element()*">
        <xsl:param name="todo" as="element()*"/>
        <xsl:param name="done" as="element()*"/>
        <xsl:param name="step" as="function(element()) as element()*"/>
        <xsl:sequence select="if (empty($todo)) then $done else
            let $n := head($todo), $seen := ($done, $todo)
            return f:close((tail($todo), $step($n)[not(. intersect $seen)]), ($done, $n), $step)"/>
    </xsl:function>

    <xsl:variable name="includes" select="function($s) { f:docs($s/xsd:include, 'schemaLocation') }"/>
    <xsl:variable name="imports" select="function($s) {
        f:docs(f:close($s, (), $includes)/xsd:import[@schemaLocation], 'schemaLocation') }"/>

    <xsl:template match="/">
        <xsl:variable name="main" select="doc($sourcePathAndFileName)/wsdl:definitions"/>
        <xsl:variable name="wsdls" select="f:close($main, (), function($w) { f:docs($w/wsdl:import, 'location') })"/>
        <!-- the WSDLs' own schemas first, then every imported schema document -->
        <xsl:variable name="schemas" select="f:close($wsdls!wsdl:types/xsd:schema, (), $imports)"/>
        <xsl:result-document href="{resolve-uri(tokenize($sourcePathAndFileName, '/')[last()], $resultBasePath)}" format="wsdl">
            <xsl:for-each select="$main">
                <xsl:copy>
                    <xsl:copy-of select="@*, wsdl:documentation, $wsdls!*[not(self::wsdl:*)]"/>
                    <xsl:if test="exists($schemas)">
                        <xsl:element name="{string-join((prefix-from-QName(node-name(.)), 'types'), ':')}" namespace="{namespace-uri()}">
                            <xsl:iterate select="$schemas">
                                <xsl:param name="seen" select="$schemas" as="element()*"/>
                                <!-- included documents not yet inlined elsewhere join this schema -->
                                <xsl:variable name="inc" select="tail(f:close(., (), $includes))[not(. intersect $seen)]"/>
                                <xsl:call-template name="schema">
                                    <xsl:with-param name="parts" select=".,$inc"/>
                                </xsl:call-template>
                                <xsl:next-iteration>
                                    <xsl:with-param name="seen" select="$seen, $inc"/>
                                </xsl:next-iteration>
                            </xsl:iterate>
                        </xsl:element>
                    </xsl:if>
                    <xsl:copy-of select="for $n in ('message', 'portType', 'binding', 'service') return $wsdls!wsdl:*[local-name() = $n]"/>
                </xsl:copy>
            </xsl:for-each>
        </xsl:result-document>
    </xsl:template>

    <!-- One xsd:schema from the first of $parts, holding the imports (without schemaLocation) and
         components of all of them. -->
    <xsl:template name="schema">
        <xsl:param name="parts" as="element()*"/>
        <xsl:for-each select="$parts[1]">
            <xsl:copy>
                <xsl:copy-of select="@*"/>
                <xsl:for-each-group select="$parts!xsd:import" group-by="string(@namespace)">
                    <xsl:copy>
                        <xsl:copy-of select="@* except @schemaLocation, *"/>
                    </xsl:copy>
                </xsl:for-each-group>
                <xsl:copy-of select="$parts!(* except (xsd:include, xsd:import))"/>
            </xsl:copy>
        </xsl:for-each>
    </xsl:template>
</xsl:stylesheet>
