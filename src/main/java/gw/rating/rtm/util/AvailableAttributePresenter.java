/*
 * Holds one selectable rating attribute: a CalcRoutineParamName root, a property path under it, a
 * modifier flag and a display label. The root can be given as a typekey, as a code resolved
 * through CalcRoutineParamName.get, or copied from an InScopeUsage. getRootWithPath and toString
 * build dotted text. equals and hashCode use root, path and modifier flag but not the label, so
 * presenters that differ only in label are equal.
 */
package gw.rating.rtm.util;

import gw.config.CommonServices;
import gw.internal.gosu.ir.transform.expression.TypeAsTransformer;
import gw.internal.gosu.runtime.GosuRuntimeMethods;
import gw.lang.enhancements.CoreStringEnhancement;
import gw.lang.parser.coercers.RuntimeCoercer;
import gw.lang.reflect.IType;
import gw.lang.reflect.TypeSystem;
import gw.lang.reflect.gs.IGosuClassObject;
import gw.rating.flow.util.InScopeUsage;

import manifold.internal.runtime.Bootstrap;

import typekey.CalcRoutineParamName;

public class AvailableAttributePresenter implements IGosuClassObject {
  CalcRoutineParamName _root;
  java.lang.String _path;
  /**
   * Set only from a primitive boolean by autoboxing, so as constructed it is never null.
   */
  java.lang.Boolean _mod;
  /**
   * Display text only; it plays no part in equality or hashing.
   */
  java.lang.String _label;

  static {
    Bootstrap.init();
  }

  public AvailableAttributePresenter(CalcRoutineParamName root, java.lang.String path, boolean isModifier, java.lang.String displayName) {
    this._root = root;
    this._path = path;
    this._mod = isModifier;
    this._label = displayName;
  }

  public AvailableAttributePresenter(java.lang.String root, java.lang.String path, boolean isModifier, java.lang.String displayName) {
    // The code string becomes a typekey through CalcRoutineParamName.get before the typekey
    // constructor runs.
    this(CalcRoutineParamName.get(root), path, isModifier, displayName);
  }

  public AvailableAttributePresenter(InScopeUsage attribute) {
    // A null usage passes a null root code, null path and label and a false modifier flag rather
    // than dereferencing null.
    this(attribute == null ? (java.lang.String) null : attribute.getRoot(), attribute == null ? (java.lang.String) null : attribute.getPath(), attribute == null ? false : attribute.getIsModifier(), attribute == null ? (java.lang.String) null : attribute.getDisplayName());
  }

  public CalcRoutineParamName getRoot() {
    return _root;
  }

  public java.lang.String getPath() {
    return _path;
  }

  public java.lang.Boolean isIsModifier() {
    return _mod;
  }

  public java.lang.String getLabel() {
    return _label;
  }

  /**
   * Joins the root's display name and the path with a dot; root display "A" with path "b.c" gives
   * "A.b.c", an empty or null path gives "A", and a null root gives ".b.c".
   */
  public java.lang.String getRootWithPath() {
    StringBuilder builder = new StringBuilder();
    java.lang.String rootName;
    if (this.getRoot() != null) {
      StringBuilder rootBuilder = new StringBuilder();
      CalcRoutineParamName root = this.getRoot();
      rootName = rootBuilder.append(root == null ? (java.lang.Object) (java.lang.String) null : (java.lang.Object) root.getDisplayName()).toString();
    } else {
      rootName = "";
    }
    java.lang.String rootText = (java.lang.String) builder.append(rootName).toString();
    int pathLength = 0;
    java.lang.String path = this.getPath();
    if (path == null) {
      pathLength = 0;
    } else {
      java.lang.String pathText = path;
      if (pathText == null) {
        throw new NullPointerException();
      }
      pathLength = CoreStringEnhancement.getlength(pathText);
    }
    // A null path and an empty path both measure zero here, so neither adds a trailing dot.
    java.lang.Object pathSuffix = pathLength == 0 ? (java.lang.String) "" : "." + this.getPath();
    java.lang.String display = new java.lang.StringBuilder().append(rootText).append((java.lang.String) pathSuffix).toString();
    return display;
  }

  /**
   * Uses the coercion manager's string form of the root, not the display name used by
   * getRootWithPath. It always writes the dot, so a null path prints as "root.null", and a
   * modifier adds " (modifier)".
   */
  @Override
  public java.lang.String toString() {
    java.lang.Boolean isModifier = this.isIsModifier();
    java.lang.String text;
    if (isModifier == null ? false : isModifier.booleanValue()) {
      StringBuilder builder = new StringBuilder();
      CalcRoutineParamName root = this.getRoot();
      java.lang.Object rootText = !((java.lang.Object) root instanceof java.lang.String) && (java.lang.Object) root != null ? (java.lang.Object) CommonServices.getCoercionManager().makeStringFrom(root) : (java.lang.Object) (java.lang.String) (java.lang.Object) root;
      StringBuilder withRoot = (StringBuilder) builder.append(rootText);
      java.lang.Object separator = (java.lang.Object) ".";
      StringBuilder withPath = (StringBuilder) withRoot.append(separator).append(this.getPath());
      java.lang.Object suffix = (java.lang.Object) " (modifier)";
      java.lang.String display = withPath.append(suffix).toString();
      text = display;
    } else {
      StringBuilder builder = new StringBuilder();
      CalcRoutineParamName root = this.getRoot();
      java.lang.Object rootText = !((java.lang.Object) root instanceof java.lang.String) && (java.lang.Object) root != null ? (java.lang.Object) CommonServices.getCoercionManager().makeStringFrom(root) : (java.lang.Object) (java.lang.String) (java.lang.Object) root;
      StringBuilder withRoot = (StringBuilder) builder.append(rootText);
      java.lang.Object separator = (java.lang.Object) ".";
      java.lang.String display = withRoot.append(separator).append(this.getPath()).toString();
      text = display;
    }
    return text;
  }

  /**
   * Compares root, then path, then modifier flag, stopping at the first difference; the label is
   * ignored.
   */
  @Override
  public boolean equals(java.lang.Object obj) {
    if (this == obj) {
      return true;
    }
    if (!(obj instanceof AvailableAttributePresenter)) {
      return false;
    }
    java.lang.Object other = obj;
    AvailableAttributePresenter that = other instanceof AvailableAttributePresenter || other == null ? (AvailableAttributePresenter) other : (AvailableAttributePresenter) TypeAsTransformer.coerceValue(other, TypeSystem.getByFullName("gw.rating.rtm.util.AvailableAttributePresenter", "_default_"), RuntimeCoercer.instance());
    AvailableAttributePresenter thatPresenter = that;
    CalcRoutineParamName thatRoot = thatPresenter == null ? (CalcRoutineParamName) null : thatPresenter._root;
    AvailableAttributePresenter thisPresenter = this;
    CalcRoutineParamName thisRoot = thisPresenter == null ? (CalcRoutineParamName) null : thisPresenter._root;
    boolean rootsEqual = false;
    // Same reference first (which covers two nulls), then a null on one side counts as a mismatch,
    // and only then is equals called.
    if (thatRoot == thisRoot) {
      rootsEqual = true;
    } else if (thatRoot == null || thisRoot == null || !thatRoot.equals(thisRoot)) {
      rootsEqual = false;
    } else {
      rootsEqual = true;
    }
    boolean rootMatches = rootsEqual;
    boolean pathMatches = false;
    if (rootMatches) {
      AvailableAttributePresenter thatForPath = that;
      java.lang.String thatPath = thatForPath == null ? (java.lang.String) null : thatForPath._path;
      AvailableAttributePresenter thisForPath = this;
      java.lang.String thisPath = thisForPath == null ? (java.lang.String) null : thisForPath._path;
      boolean pathsEqual = false;
      if (thatPath == thisPath) {
        pathsEqual = true;
      } else if (thatPath == null || thisPath == null || !thatPath.equals(thisPath)) {
        pathsEqual = false;
      } else {
        pathsEqual = true;
      }
      pathMatches = pathsEqual;
    }
    if (pathMatches) {
      AvailableAttributePresenter thatForMod = that;
      java.lang.Boolean thatMod = thatForMod == null ? (java.lang.Boolean) null : thatForMod._mod;
      AvailableAttributePresenter thisForMod = this;
      java.lang.Boolean thisMod = thisForMod == null ? (java.lang.Boolean) null : thisForMod._mod;
      boolean modsEqual = false;
      if (thatMod == thisMod) {
        modsEqual = true;
      } else if (thatMod == null || thisMod == null || !thatMod.equals(thisMod)) {
        modsEqual = false;
      } else {
        modsEqual = true;
      }
      return modsEqual;
    }
    return false;
  }

  /**
   * Combines the same three fields as equals with the usual 17 and 31 multipliers, so equal
   * presenters get equal hashes; a null field adds 0.
   */
  @Override
  public int hashCode() {
    int result = 17;
    result = 31 * result + (this.getRoot() != null ? this.getRoot().hashCode() : 0);
    result = 31 * result + (this.getPath() != null ? this.getPath().hashCode() : 0);
    result = 31 * result + (this.isIsModifier() != null ? this.isIsModifier().hashCode() : 0);
    return result;
  }

  @Override
  public IType getIntrinsicType() {
    return GosuRuntimeMethods.getType(this);
  }
}
