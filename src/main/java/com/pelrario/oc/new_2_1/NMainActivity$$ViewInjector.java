/*
 * Binds NMainActivity's view fields and click handling through ButterKnife's Finder. inject looks
 * up each view by resource id in source, casts it to the field's type and stores it on target.
 * Twelve of those views also get an anonymous listener that passes the tapped view to
 * target.onViewClicked, so that one method must tell them apart. reset is the counterpart: it sets
 * every field that inject assigned back to null, so it only makes sense after inject.
 */
package com.pelrario.oc.new_2_1;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelrario.oc.R;

public class NMainActivity$$ViewInjector {
  /**
   * target's layout must already be in place for source to be searched. Lookups run in order, so a
   * missing id stops at that line and leaves the fields above it assigned and the ones below it
   * unset.
   */
  public static void inject(ButterKnife.Finder finder, final com.pelrario.oc.new_2_1.NMainActivity target, Object source) {
    // The quoted text only describes the binding; the finder puts it in the error it raises when
    // the id is absent.
    target.tvTabTitle = (TextView) finder.findRequiredView(source, R.id.tv_tab_title, "field 'tvTabTitle'");
    // One local is reused for each view that needs both a field and a listener, because the uncast
    // view is needed to attach the listener after the field is stored.
    View view;
    view = finder.findRequiredView(source, R.id.iv_personalCenter, "field 'ivPersonalCenter' and method 'onViewClicked'");
    // If the layout's element with this id is not an ImageView, this cast throws
    // ClassCastException, so changing an element's type in the layout means changing the field
    // type too.
    target.ivPersonalCenter = (ImageView) view;
    // The listener captures target itself rather than the field, so nulling the field in reset
    // does not detach it.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View clicked) {
          // Every tappable view shares this one handler, and the clicked view passed in is the
          // only way onViewClicked can tell which one was tapped.
          target.onViewClicked(clicked);
        }
      });
    target.tvCircle = (TextView) finder.findRequiredView(source, R.id.tv_circle, "field 'tvCircle'");
    target.rlMsgArea = (RelativeLayout) finder.findRequiredView(source, R.id.rl_msgArea, "field 'rlMsgArea'");
    // Unlike tvCircle and rlMsgArea above, which are only stored, this text view is both stored
    // and made clickable.
    view = finder.findRequiredView(source, R.id.tv_financeoOJiTradeDetail, "field 'tvFinanceoOJiTradeDetail' and method 'onViewClicked'");
    target.tvFinanceoOJiTradeDetail = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
    target.layoutTitle = (LinearLayout) finder.findRequiredView(source, R.id.layout_title, "field 'layoutTitle'");
    target.flReplacementContainer = (FrameLayout) finder.findRequiredView(source, R.id.fl_replacement_container, "field 'flReplacementContainer'");
    // Each of the seven tab groups that follow is bound as an icon, a label and the enclosing
    // layout. Only the layout gets a listener, so taps on the icon or label reach it through the
    // non-clickable children.
    target.tabHomepageImg = (ImageView) finder.findRequiredView(source, R.id.tab_homepage_img, "field 'tabHomepageImg'");
    target.tvTabHomepage = (TextView) finder.findRequiredView(source, R.id.tv_tab_homepage, "field 'tvTabHomepage'");
    view = finder.findRequiredView(source, R.id.layout_tab_homepage, "field 'layoutTabHomepage' and method 'onViewClicked'");
    target.layoutTabHomepage = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
    target.tabOleImg = (ImageView) finder.findRequiredView(source, R.id.tab_ole_img, "field 'tabOleImg'");
    target.tvTapOle = (TextView) finder.findRequiredView(source, R.id.tv_tap_ole, "field 'tvTapOle'");
    view = finder.findRequiredView(source, R.id.layot_tab_ole, "field 'layotTabOle' and method 'onViewClicked'");
    target.layotTabOle = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
    target.tabAppreciationImg = (ImageView) finder.findRequiredView(source, R.id.tab_appreciation_img, "field 'tabAppreciationImg'");
    target.tvAppreciationBack = (TextView) finder.findRequiredView(source, R.id.tv_appreciation_back, "field 'tvAppreciationBack'");
    view = finder.findRequiredView(source, R.id.layout_appreciation, "field 'layoutAppreciation' and method 'onViewClicked'");
    target.layoutAppreciation = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
    target.tabAddBackImg = (ImageView) finder.findRequiredView(source, R.id.tab_add_back_img, "field 'tabAddBackImg'");
    target.tvTapAddBack = (TextView) finder.findRequiredView(source, R.id.tv_tap_add_back, "field 'tvTapAddBack'");
    view = finder.findRequiredView(source, R.id.layout_add_back, "field 'layoutAddBack' and method 'onViewClicked'");
    target.layoutAddBack = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
    target.tabWorkbenchImg = (ImageView) finder.findRequiredView(source, R.id.tab_workbench_img, "field 'tabWorkbenchImg'");
    target.tvWorkbench = (TextView) finder.findRequiredView(source, R.id.tv_workbench, "field 'tvWorkbench'");
    view = finder.findRequiredView(source, R.id.layout_workbench, "field 'layoutWorkbench' and method 'onViewClicked'");
    target.layoutWorkbench = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
    target.tabStatementImg = (ImageView) finder.findRequiredView(source, R.id.tab_statement_img, "field 'tabStatementImg'");
    target.tvStatement = (TextView) finder.findRequiredView(source, R.id.tv_statement, "field 'tvStatement'");
    view = finder.findRequiredView(source, R.id.layout_statement, "field 'layoutStatement' and method 'onViewClicked'");
    target.layoutStatement = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
    target.tabMineImg = (ImageView) finder.findRequiredView(source, R.id.tab_mine_img, "field 'tabMineImg'");
    target.tvTopMine = (TextView) finder.findRequiredView(source, R.id.tv_top_mine, "field 'tvTopMine'");
    view = finder.findRequiredView(source, R.id.layout_tab_mine, "field 'layoutTabMine' and method 'onViewClicked'");
    target.layoutTabMine = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
    // This row is clickable on its own, with no icon or label fields bound alongside it.
    view = finder.findRequiredView(source, R.id.ll_team_manage, "field 'llTeamManage' and method 'onViewClicked'");
    target.llTeamManage = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
    target.tvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    // The field name and the id differ here (tvTeamName holds R.id.tv_title_left), so search by
    // the id when tracing this view in the layout.
    target.tvTeamName = (TextView) finder.findRequiredView(source, R.id.tv_title_left, "field 'tvTeamName'");
    target.top_select = (ImageView) finder.findRequiredView(source, R.id.top_select, "field 'top_select'");
    // The RelativeLayout with id title is clickable, while the tvTitle text view bound above is
    // not.
    view = finder.findRequiredView(source, R.id.title, "field 'title' and method 'onViewClicked'");
    target.title = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
    target.iv_title_left = (ImageView) finder.findRequiredView(source, R.id.iv_title_left, "field 'iv_title_left'");
    // The field name differs from the id here as well: llManage holds R.id.ll_right_manage.
    target.llManage = (LinearLayout) finder.findRequiredView(source, R.id.ll_right_manage, "field 'llManage'");
    target.tv_text = (TextView) finder.findRequiredView(source, R.id.tv_text, "field 'tv_text'");
    target.rlT = (RelativeLayout) finder.findRequiredView(source, R.id.rl_t, "field 'rlT'");
    // The organization-manage container is stored without a listener; the click is attached to
    // tvOrganizationManage below instead.
    target.ll_organization_manage = (LinearLayout) finder.findRequiredView(source, R.id.ll_organization_manage, "field 'll_organization_manage'");
    view = finder.findRequiredView(source, R.id.tv_organization_manage, "field 'tvOrganizationManage' and method 'onViewClicked'");
    target.tvOrganizationManage = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
  }

  /**
   * Clears the same fields inject assigns, in the same order, but leaves the click listeners set
   * on the views in place.
   */
  public static void reset(com.pelrario.oc.new_2_1.NMainActivity target) {
    // Any field added to inject needs a matching null here, or reset would leave that view
    // referenced from the activity.
    target.tvTabTitle = null;
    target.ivPersonalCenter = null;
    target.tvCircle = null;
    target.rlMsgArea = null;
    target.tvFinanceoOJiTradeDetail = null;
    target.layoutTitle = null;
    target.flReplacementContainer = null;
    target.tabHomepageImg = null;
    target.tvTabHomepage = null;
    target.layoutTabHomepage = null;
    target.tabOleImg = null;
    target.tvTapOle = null;
    target.layotTabOle = null;
    target.tabAppreciationImg = null;
    target.tvAppreciationBack = null;
    target.layoutAppreciation = null;
    target.tabAddBackImg = null;
    target.tvTapAddBack = null;
    target.layoutAddBack = null;
    target.tabWorkbenchImg = null;
    target.tvWorkbench = null;
    target.layoutWorkbench = null;
    target.tabStatementImg = null;
    target.tvStatement = null;
    target.layoutStatement = null;
    target.tabMineImg = null;
    target.tvTopMine = null;
    target.layoutTabMine = null;
    target.llTeamManage = null;
    target.tvTitle = null;
    target.tvTeamName = null;
    target.top_select = null;
    target.title = null;
    target.iv_title_left = null;
    target.llManage = null;
    target.tv_text = null;
    target.rlT = null;
    target.ll_organization_manage = null;
    target.tvOrganizationManage = null;
  }
}
