// Stand-in for the platform's friend access to generated entities: the internal interface of a bean
// (the generated stand-in entities implement theirs).
package com.elnovio.pl.persistence.code;

public class InstantiableEntityFriendAccess {
  public Object getInternalInterface(Object bean) {
    return bean;
  }
}
