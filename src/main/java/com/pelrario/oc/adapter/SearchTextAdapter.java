/*
 * The Filter runs performFiltering off the UI thread and publishResults on it; publishResults
 * replaces the CommonAdapter's mDatas and redraws. mOriginal, the list given at construction, is
 * the source of every search, so one search does not narrow the next.
 */
package com.pelrario.oc.adapter;

import android.content.Context;
import android.widget.Filter;
import android.widget.Filterable;

import com.pelrario.oc.util.CommonAdapter;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * A CommonAdapter whose rows can be narrowed by a search text: getFilter().filter(text) keeps the
 * items whose name (getName()) contains the text; an empty text shows them all again.
 */
public abstract class SearchTextAdapter<T> extends CommonAdapter<T> implements Filterable {
    private final List<T> mOriginal;
    private Filter mFilter;

    public SearchTextAdapter(Context context, List<T> datas, int itemLayoutId) {
        super(context, datas, itemLayoutId);
        mOriginal = datas;
    }

    @Override
    public Filter getFilter() {
        if (mFilter == null) {
            mFilter = new Filter() {
                @Override
                protected FilterResults performFiltering(CharSequence constraint) {
                    List<T> result = new ArrayList<>();
                    // Surrounding spaces are dropped. The match is case-sensitive, e.g. "ab"
                    // matches "cab" but not "AB".
                    String text = constraint == null ? "" : constraint.toString().trim();
                    for (T item : mOriginal) {
                        if (text.isEmpty() || nameOf(item).contains(text)) {
                            result.add(item);
                        }
                    }
                    FilterResults results = new FilterResults();
                    // An empty text gives back the original list itself, not the copy built above.
                    // count is the number of kept items in both cases.
                    results.values = text.isEmpty() ? mOriginal : result;
                    results.count = result.size();
                    return results;
                }

                @Override
                @SuppressWarnings("unchecked")
                protected void publishResults(CharSequence constraint, FilterResults results) {
                    mDatas = (List<T>) results.values;
                    notifyDataSetChanged();
                }
            };
        }
        return mFilter;
    }

    /**
     * Finds a public getName() by reflection. If the item has none or the call throws, it falls
     * back to the item's toString. A null name reads as "null".
     */
    private static String nameOf(Object item) {
        try {
            Method getName = item.getClass().getMethod("getName");
            return String.valueOf(getName.invoke(item));
        } catch (Exception e) {
            return String.valueOf(item);
        }
    }
}
