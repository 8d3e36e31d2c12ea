// Stand-in for the platform's Gosu keywords.
package gw.lang.parser;

import java.util.Set;

public class Keyword {
  private static final Set<String> KEYWORDS = Set.of("true", "false", "null", "NaN", "Infinity", "and", "or", "not",
      "typeis", "typeof", "startswith", "contains", "where", "length", "exists", "in", "out", "var", "readonly",
      "private", "internal", "protected", "public", "abstract", "override", "hide", "final", "static", "extends",
      "transient", "implements", "readonly", "class", "interface", "structure", "enum", "super", "outer",
      "execution", "request", "session", "application", "void", "block", "enhancement", "classpath", "typeloader",
      "package", "uses", "if", "else", "unless", "foreach", "for", "index", "iterator", "while", "do", "continue",
      "break", "return", "construct", "function", "property", "get", "set", "try", "catch", "finally", "throw",
      "new", "switch", "case", "default", "eval", "using", "as", "assert", "delegate", "represents", "this",
      "final", "annotation");

  public static boolean isKeyword(String s) {
    return s != null && KEYWORDS.contains(s);
  }
}
