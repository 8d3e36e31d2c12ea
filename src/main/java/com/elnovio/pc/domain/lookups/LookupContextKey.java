package com.elnovio.pc.domain.lookups;

// An instance of this interface may act as key in the context.
public interface LookupContextKey {

}
