/*
 * Checks three shared adapters directly on the application context, outside any screen.
 * BaseRecycleAdapter is checked for keeping its rows when cleared and then handed the same list.
 * SimpleTreeListViewAdapter4 is checked for inserting loaded children under a root row in order
 * and closing them on a tap. SearchTextAdapter is checked for filtering by name, with the main
 * looper polled until its results arrive.
 */
package com.pelrario.oc.util;

import android.content.Context;
import android.os.Looper;
import android.widget.ListView;

import com.pelrario.oc.R;
import com.pelrario.oc.adapter.SearchTextAdapter;
import com.pelrario.oc.adapter.SimpleTreeListViewAdapter4;
import com.pelrario.oc.bean.AllTreeNode;
import com.pelrario.oc.bean.OrganizeB;
import com.pelrario.oc.bean.TreeBean;
import com.pelrario.oc.common.tree.Node;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The shared list adapters as the screens drive them. */
@RunWith(RobolectricTestRunner.class)
public class ListAdapterRulesTest {
    /**
     * The Robolectric application serves as the context for every adapter and view built here.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void clearingThenGivingTheSameListKeepsItsRows() {
        // the release details screen clears its image adapter, then hands it the list it built it with
        List<String> imgs = new ArrayList<>(Arrays.asList("a.png", "b.png", ""));
        // An empty convert is enough because only item counts are checked and no rows are bound.
        BaseRecycleAdapter<String> adapter = new BaseRecycleAdapter<String>(context, R.layout.spiner_item_layout, imgs) {
            @Override
            public void convert(BaseRecycleHolder holder, String data, int position) {
            }
        };
        adapter.clearDates();
        assertEquals(0, adapter.getItemCount());
        // setDatas is handed the same list object the adapter was built with, which is the case
        // that matters.
        adapter.setDatas(imgs);
        assertEquals(3, adapter.getItemCount());
        // The count of 3 after setDatas, and imgs still holding 3, show that clearDates did not
        // empty the caller's list. The empty string still counts as a row.
        assertEquals(3, imgs.size());
    }

    /**
     * Builds a tree row with only its id, parent id and office name set; the other fields keep
     * their defaults.
     */
    private static AllTreeNode row(String id, String parentId, String name) {
        AllTreeNode node = new AllTreeNode();
        node.id = id;
        node.parentId = parentId;
        node.officeName = name;
        return node;
    }

    @Test
    public void loadedChildrenShowUnderTheTappedRankingRowInTheirOrder() throws IllegalAccessException {
        // as the admin home: roots from the ranking, then a tapped row's children, reversed, added under it
        List<TreeBean> roots = new ArrayList<>();
        // Each TreeBean pairs a numeric id, with parent 0 marking a root, with an AllTreeNode
        // carrying the same ids as strings.
        roots.add(new TreeBean(1, 0, "一局", row("1", "0", "一局")));
        roots.add(new TreeBean(2, 0, "二局", row("2", "0", "二局")));
        ListView listView = new ListView(context);
        SimpleTreeListViewAdapter4<TreeBean> adapter = new SimpleTreeListViewAdapter4<>(listView, context, roots, 0);
        listView.setAdapter(adapter);
        List<AllTreeNode> children = new ArrayList<>(Arrays.asList(
                row("11", "1", "甲站"), row("12", "1", "乙站")));
        // The children arrive reversed, as on the admin home. addExtraNode at position 0 still
        // shows them in their original order, 甲站 then 乙站, under 一局.
        Collections.reverse(children);
        adapter.addExtraNode(0, children);

        // Two roots plus two children make 4 rows, and 二局 moves from index 1 to index 3.
        assertEquals(4, adapter.getCount());
        assertEquals("一局", ((Node) adapter.getItem(0)).getName());
        assertEquals("甲站", ((Node) adapter.getItem(1)).getName());
        assertEquals("乙站", ((Node) adapter.getItem(2)).getName());
        assertEquals("二局", ((Node) adapter.getItem(3)).getName());

        // tapping the opened row closes it again
        listView.performItemClick(null, 0, 0);
        assertEquals(2, adapter.getCount());
    }

    /**
     * Only the name is set, which is all the filter assertions below read.
     */
    private static OrganizeB.DataBean.OfficeListBean office(String name) {
        OrganizeB.DataBean.OfficeListBean bean = new OrganizeB.DataBean.OfficeListBean();
        bean.setName(name);
        return bean;
    }

    /** The filter works on its own thread and hands its result to the main thread. */
    private static void waitForCount(android.widget.BaseAdapter adapter, int count) throws InterruptedException {
        // Polls up to 100 rounds of 20 ms, about 2 seconds, stopping early once the count matches.
        // It returns silently otherwise, leaving the assertEquals after it to fail.
        for (int i = 0; i < 100 && adapter.getCount() != count; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void teamSearchKeepsTheTeamsWhoseNameHasTheText() throws InterruptedException {
        List<OrganizeB.DataBean.OfficeListBean> teams = Arrays.asList(office("北京南站"), office("上海站"), office("北京西站"));
        SearchTextAdapter<OrganizeB.DataBean.OfficeListBean> adapter =
                new SearchTextAdapter<OrganizeB.DataBean.OfficeListBean>(context, teams, R.layout.spiner_item_layout) {
                };
        // "北京" matches 北京南站 and 北京西站 but not 上海站. Two rows remain in their original order, with
        // 北京西站 second.
        adapter.getFilter().filter("北京");
        waitForCount(adapter, 2);
        assertEquals(2, adapter.getCount());
        assertEquals("北京西站", adapter.getItem(1).getName());

        // Filtering with empty text brings back all 3 teams.
        adapter.getFilter().filter("");
        waitForCount(adapter, 3);
        assertEquals(3, adapter.getCount());
    }
}
