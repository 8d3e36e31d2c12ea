/*
 * Pairs a list with a mutable position so code walking the list can read and move its current
 * index. It also reports its Gosu runtime type, parameterized by the element type that a lazy
 * resolver supplies.
 */
package com.elnovio.rating.flow.domain.routines;

import gw.internal.gosu.runtime.GosuRuntimeMethods;
import gw.lang.reflect.ClassLazyTypeResolver;
import gw.lang.reflect.IType;
import gw.lang.reflect.LazyTypeResolver;
import gw.lang.reflect.gs.IGosuClassObject;

import java.util.List;

import manifold.internal.runtime.Bootstrap;

/**
 * Collection wrapper that tracks the current index while looping over it
 */
public final class LoopData<T> implements IGosuClassObject {
    final List<T> _iterable;
    /**
     * Starts at 0. setIndex stores any value without checking it against the list size.
     */
    int _index;

	final LazyTypeResolver typeparam$T;

    static {
        Bootstrap.init();
    }

    public LoopData(LazyTypeResolver resolver, List<T> iterable) {
		typeparam$T = resolver;
        _iterable = iterable;
        _index = 0;
    }

    public LoopData(List<T> iterable) {
		// Without an explicit resolver, the element type reported by getIntrinsicType is Object.
		this(ClassLazyTypeResolver.Object, iterable);
    }

    public List<T> getIterable() {
        return _iterable;
    }

    public int getIndex() {
        return _index;
    }

    public void setIndex(int index) {
        _index = index;
    }

	@Override
	public IType getIntrinsicType() {
		IType intrinsicType = GosuRuntimeMethods.getType(this);
		IType[] types = new IType[1];
		// The resolver is consulted here rather than at construction, so T is resolved only when
		// the intrinsic type is asked for.
		types[0] = (IType) (typeparam$T.get());
		return intrinsicType.getParameterizedType(types);
	}
}
