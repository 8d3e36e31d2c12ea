package com.elnovio.rating.flow.domain.util;

import entity.CalcRoutineDefinition;

import gw.plugin.Plugins;
import gw.plugin.rateflow.IRateRoutinePlugin;

import java.util.HashMap;
import java.util.Map;
import java.util.stream.Stream;

public class CalcRoutineCodeGeneratorUtilsBase
{
  /**
   * Root of every generated routine package; policy line, branching values and suffix are appended
   * below it in that order.
   */
  private static final String CALC_ROUTINE_PACKAGE_BASE = "gw.rating.flow.domain.routines";
  
  protected CalcRoutineCodeGeneratorUtilsBase()
  {
  }
  
  public static String getPackageName(CalcRoutineDefinition definition)
  {
    return computePackageName(definition, null);
  }
  
  public static String getRoutineName(CalcRoutineDefinition def)
  {
    return computeRoutineName(def);
  }
  
  public static String getClassName(CalcRoutineDefinition def)
  {
    // Example: package gw.rating.flow.domain.routines.pa and routine MyRoutinev3 give
    // gw.rating.flow.domain.routines.pa.MyRoutinev3.
    return getPackageName(def) + "." + getRoutineName(def);
  }
  
  private static String computePackageName(CalcRoutineDefinition definition)
  {
    return computePackageName(definition, null);
  }
  
  public static String computePackageName(CalcRoutineDefinition definition, String packageNameSuffix)
  {
    // Only fields the plugin declares as branching take part, and null field values are dropped so
    // they add no component.
    IRateRoutinePlugin plugin = Plugins.get(IRateRoutinePlugin.class);
    Map<String, Object> extendedProperties = new HashMap<>();
    Stream.of(plugin.getBranchingFields()).forEach(prop -> {
        Object value = definition.getFieldValue(prop);
        if (value != null) {
          extendedProperties.put(prop.getName(), value);
        }
    });
    return computePackageName(extendedProperties, definition.getPolicyLinePatternCode(), packageNameSuffix);
  }
  
  private static String computePackageName(
      final Map<String, Object> extendedProperties, final String policyLinePatternCode, final String packageNameSuffix)
  {
    // canonical order is alphabetical for the rest - column names are case insensitive
    Map<String, Object> propertyNameValueMap = new HashMap<>(2*extendedProperties.size());
    // Keys that differ only in case collide here; which value wins depends on map iteration order.
    extendedProperties.forEach((name, value) -> propertyNameValueMap.put(name.toLowerCase(), value));

    StringBuilder packageBuilder = new StringBuilder(CALC_ROUTINE_PACKAGE_BASE);
    String escapedPolicyLineCode = packageNameComponentEscape(policyLinePatternCode);
    if (escapedPolicyLineCode != null) {
      packageBuilder.append('.').append(escapedPolicyLineCode);
    }

    // Sorting by lowercased name keeps component order independent of HashMap order, so the same
    // definition always yields the same package.
    propertyNameValueMap.keySet().stream().sorted().forEach(propertyName -> {
      Object propertyValue = propertyNameValueMap.get(propertyName);
      // Only the value is appended, never the property name; values that escape to null add no
      // component.
      String propertyValueStr = propertyValue == null ? null : packageNameComponentEscape(propertyValue.toString());
      if (propertyValueStr != null) {
        packageBuilder.append('.').append(propertyValueStr);
      }
    });

    String escapedPackageNameSuffix = packageNameComponentEscape(packageNameSuffix);
    if (escapedPackageNameSuffix != null) {
      packageBuilder.append('.').append(escapedPackageNameSuffix);
    }

    String packageName = packageBuilder.toString();

    return packageName;
  }
  
  public static String computeRoutineName(CalcRoutineDefinition definition)
  {
    return computeRoutineName(definition.getCode(), definition.getVersion());
  }
  
  private static String computeRoutineName(String packageName, Integer version)
  {
    // A null version adds nothing; e.g. code "Base Rate" with version 2 gives Base_Ratev2.
    return routineNameEscape(packageName) + (version == null ? "" : "v" + version.toString());
  }
  
  /**
   * Escapes string so that it complies to the Routine name Gosu language requirements.
   * <ul>
   * <li>String must not be empty</li>
   * <li>String must start with Java identifier start character (currently simplified to be [a-zA-Z$_]), otherwise $ is prepended</li>
   * <li>Java identifier part characters (currently simplified to [a-zA-Z0-9$_]) remain unchanged</li>
   * <li>Any other character is substituted with _ (underscore)</li>
   * </ul>
   *
   * @param string String to escape
   * @return Escaped string - Routine name (Gosu) compliant name
   */
  private static String routineNameEscape(String string)
  {
    if (string == null) return null;
    //alternatively use Character.isJavaIdentifierPart instead of regexp
    string = string.trim();
    // Blank input yields null, not an empty name.
    if (string.length() == 0) return null;
    StringBuilder result = new StringBuilder();
    char firstCharacter = string.charAt(0);
    // #1st character must be letter, underscore or dollar
    if (firstCharacter != '$' && firstCharacter != '_' && (firstCharacter < 'a' || firstCharacter > 'z')
        && (firstCharacter < 'A' || firstCharacter > 'Z'))
    {
      result.append("$");
    }
    // The prepended $ is kept as is; e.g. "2-tier" becomes $2_tier.
    result.append(string.replaceAll("[^a-zA-Z0-9$_]", "_"));
    return result.toString();
  }
  
  /**
   * Escapes string so that it complies to the Gosu language requirements.
   * <ul>
   * <li>String must not be empty</li>
   * <li>Leading characters other than lowercase character [a-z], dollar ($) or underscore (_) are removed</li>
   * <li>Following characters can be lowercase character, digit, dollar or underscore [a-z0-9$_], any other is substituted with _</li>
   * </ul>
   *
   * @param string String to escape
   * @return Escaped string
   */
  public static String packageNameComponentEscape(String string)
  {
    if (string == null) return null;
    //alternatively use Character.isJavaIdentifierPart instead of regexp
    string = string.trim();
    // Blank input yields null so callers skip the component entirely.
    if (string.length() == 0) return null;
    // Example: " 12 Auto-Line " becomes auto_line: trimmed, lowercased, leading "12 " stripped,
    // hyphen replaced.
    string = string
        //convert to lower case
        .toLowerCase()
        //remove leading characters that do not comply with Java identifier start character
        .replaceAll("^[^a-z$_]+", "")
        //replace any of remaining character that does not comply with part Java identifier
        .replaceAll("[^a-z0-9$_]", "_");
    return string.length() == 0 ? null : string;
  }
}
