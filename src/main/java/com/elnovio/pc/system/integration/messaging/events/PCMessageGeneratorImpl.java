/*
 * Registers a message generator built on PCEventGenerator, so message creation uses its account
 * lookup and lock ordering. New messages join the caller's bundle, while each message context gets
 * a fresh bundle of its own.
 */
package com.elnovio.pc.system.integration.messaging.events;

import com.elnovio.pl.system.bundle.EntityBundleImpl;
import com.elnovio.pl.system.dependency.PLDependencies;
import com.elnovio.pl.system.integration.messaging.events.MessageGeneratorImpl;

import entity.Message;
import entity.MessageContext;

import gw.pl.persistence.core.Bundle;

public class PCMessageGeneratorImpl extends MessageGeneratorImpl {
    public static void init() {
        PLDependencies.setMessageGenerator(new PCMessageGeneratorImpl());
    }

    PCMessageGeneratorImpl() {
        super(new PCEventGenerator());
    }

    protected Message createNewMessage(Bundle bundle) {
        return new Message(bundle);
    }

    protected MessageContext createMessageContext() {
        EntityBundleImpl bundle = new EntityBundleImpl();
        return new MessageContext(bundle);
    }

}
