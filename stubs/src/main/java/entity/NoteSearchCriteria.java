// Stand-in for the platform's generated entity NoteSearchCriteria (only what this project uses).
package entity;

import com.elnovio.pl.persistence.core.BeanBase;
import com.elnovio.pl.persistence.core.EntityTypeRef;
import com.elnovio.pl.persistence.core.PropertyRef;
import gw.pl.persistence.core.Bundle;

public class NoteSearchCriteria extends BeanBase {
  public static final EntityTypeRef TYPE = new EntityTypeRef(NoteSearchCriteria.class);
  public static final PropertyRef ID_PROP = new PropertyRef(TYPE, "ID");
  public static final PropertyRef ACCOUNT_PROP = new PropertyRef(TYPE, "Account", Account.class);
  public static final PropertyRef POLICY_PROP = new PropertyRef(TYPE, "Policy", Policy.class);
  public static final PropertyRef TEXT_PROP = new PropertyRef(TYPE, "Text");
  public static final PropertyRef SORTBY_PROP = new PropertyRef(TYPE, "SortBy");
  public static final PropertyRef SORTASCENDING_PROP = new PropertyRef(TYPE, "SortAscending");

  public NoteSearchCriteria() {
  }

  public NoteSearchCriteria(Bundle bundle) {
    super(bundle);
  }

  public Account getAccount() {
    return (Account) getFieldValue("Account");
  }

  public void setAccount(Account value) {
    setFieldValue("Account", value);
  }

  public Policy getPolicy() {
    return (Policy) getFieldValue("Policy");
  }

  public void setPolicy(Policy value) {
    setFieldValue("Policy", value);
  }

  public String getText() {
    return (String) getFieldValue("Text");
  }

  public typekey.SortByRange getSortBy() {
    return (typekey.SortByRange) getFieldValue("SortBy");
  }

  public void setSortBy(typekey.SortByRange value) {
    setFieldValue("SortBy", value);
  }

  public boolean isSortAscending() {
    return Boolean.TRUE.equals(getFieldValue("SortAscending"));
  }

  public void setSortAscending(boolean value) {
    setFieldValue("SortAscending", value);
  }

  /** The query of the notes matching the criteria: account, policy, and text in the subject. */
  public gw.api.database.IQuery<Note> addCriteria() {
    gw.api.database.Query<Note> query = gw.api.database.Queries.createQuery(Note.TYPE.get());
    if (getAccount() != null) {
      query.compare(Note.ACCOUNT_PROP.get(), gw.api.database.Relop.Equals, getAccount());
    }
    if (getPolicy() != null) {
      query.compare(Note.POLICY_PROP.get(), gw.api.database.Relop.Equals, getPolicy());
    }
    if (getText() != null) {
      query.contains(Note.SUBJECT_PROP.get(), getText(), true);
    }
    return query;
  }
}
