package com.pelrario.oc.custom.picket;

import com.pelrario.oc.bean.RegionB;

/**
 * Told when a wheel of the picker stops on another item.
 */
public interface LoopScrollListener {
    void onItemSelect(RegionB.DataBean item, int index);
}
