package com.android.databinding.library.baseAdapters;

import android.databinding.DataBinderMapper;

/**
 * The mapper of the adapters library, which has no layouts: every lookup inherits the empty
 * answer (null or 0) and there are no dependencies.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
}
