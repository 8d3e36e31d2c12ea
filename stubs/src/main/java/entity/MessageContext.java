// Stand-in for the platform's generated entity MessageContext (only what this project uses): its
// methods run the product's MessageContextCoreExtMethodsImpl.
package entity;

import com.elnovio.pc.domain.messaging.impl.MessageContextCoreExtMethodsImpl;
import com.elnovio.pl.persistence.core.BeanBase;
import com.elnovio.pl.persistence.core.EntityTypeRef;
import com.elnovio.pl.persistence.core.PropertyRef;
import gw.pl.persistence.core.Bundle;

public class MessageContext extends BeanBase {
  public static final EntityTypeRef TYPE = new EntityTypeRef(MessageContext.class);
  public static final PropertyRef ROOT_PROP = new PropertyRef(TYPE, "Root");
  public static final PropertyRef EVENTNAME_PROP = new PropertyRef(TYPE, "EventName");
  public static final PropertyRef DESTID_PROP = new PropertyRef(TYPE, "DestID");

  public MessageContext() {
  }

  public MessageContext(Bundle bundle) {
    super(bundle);
  }

  public KeyableBean getRoot() {
    return (KeyableBean) getFieldValue("Root");
  }

  public void setRoot(KeyableBean value) {
    setFieldValue("Root", value);
  }

  public String getEventName() {
    return (String) getFieldValue("EventName");
  }

  public void setEventName(String value) {
    setFieldValue("EventName", value);
  }

  public Integer getDestID() {
    return (Integer) getFieldValue("DestID");
  }

  public void setDestID(Integer value) {
    setFieldValue("DestID", value);
  }

  private MessageContextCoreExtMethodsImpl _impl;
  private Bundle _messageBundle;

  private MessageContextCoreExtMethodsImpl impl() {
    if (_impl == null) {
      _impl = new MessageContextCoreExtMethodsImpl(this);
    }
    return _impl;
  }

  /** The bundle being committed: the messages created through this context go into it. */
  public Bundle getMessageBundle() {
    return _messageBundle;
  }

  public void setMessageBundle(Bundle value) {
    _messageBundle = value;
  }

  public Message createMessage(String payload) {
    return impl().createMessage(payload);
  }

  public Message createMessage(Message message) {
    return impl().createMessage(message);
  }

  public Message createPersonalDataPurgeMessage(String payload) {
    return impl().createPersonalDataPurgeMessage(payload);
  }
}
