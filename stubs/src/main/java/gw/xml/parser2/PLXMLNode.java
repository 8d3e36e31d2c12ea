// Stand-in for the platform's XML element node (no members are called yet).
package gw.xml.parser2;

public class PLXMLNode {
}
