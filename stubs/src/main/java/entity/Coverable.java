// Stand-in for the platform's generated entity interface Coverable (what coverages attach to): an
// effective-dated bean with a reference date.
package entity;

public interface Coverable extends EffDated {
  default java.util.Date getReferenceDateInternal() {
    return (java.util.Date) getFieldValue("ReferenceDateInternal");
  }

  default void setReferenceDateInternal(java.util.Date value) {
    setFieldValue("ReferenceDateInternal", value);
  }
}
