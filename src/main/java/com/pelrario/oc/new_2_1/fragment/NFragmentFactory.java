/*
 * Hands out screen fragments by string tag, creating each one on first request and caching it in a
 * field, so later calls with the same tag on the same factory get the same instance. getFragment
 * is the only entry point: a switch maps each known tag to one cached field, and any other tag,
 * including the empty string, gets the base fragment built in the constructor. The caches belong
 * to each factory object, so a new factory starts with none.
 */
package com.pelrario.oc.new_2_1.fragment;

import com.pelrario.oc.fragment.admin.AdminHomepageF;
import com.pelrario.oc.fragment.admin.AdminOjiF;
import com.pelrario.oc.fragment.admin.AdminSubscriptionManagementF;
import com.pelrario.oc.fragment.financial.FinancialHomepageF;
import com.pelrario.oc.fragment.financial.FinancialOjiF;
import com.pelrario.oc.fragment.financial.FinancialUserF;
import com.pelrario.oc.fragment.outlets.OutletsShoppingF;
import com.pelrario.oc.fragment.train_station.AdministrationHomepageF;
import com.pelrario.oc.fragment.train_station.AdministrationPaymentF;
import com.pelrario.oc.fragment.train_station.TrainStationOjiF;
import com.pelrario.oc.new_2_1.fragment.main.NAddBackGroupFragment;
import com.pelrario.oc.new_2_1.fragment.main.NAddBackHeadquartersFragment;
import com.pelrario.oc.new_2_1.fragment.main.NAddBackStationFragment;
import com.pelrario.oc.new_2_1.fragment.main.NAdminHomeFragment;
import com.pelrario.oc.new_2_1.fragment.main.NAppreciationFragment;
import com.pelrario.oc.new_2_1.fragment.main.NMineFragment;
import com.pelrario.oc.new_2_1.fragment.main.NOutletHomeFragment;
import com.pelrario.oc.new_2_1.fragment.main.NOutletOjiFragment;
import com.pelrario.oc.new_2_1.fragment.main.NStatementHeadquartersFragment;
import com.pelrario.oc.new_2_1.fragment.main.NStatementStationFragment;
import com.pelrario.oc.new_2_1.fragment.main.NSubstationHomeFragment;
import com.pelrario.oc.new_2_1.fragment.main.NTrainDepotHomeFragment;
import com.pelrario.oc.new_2_1.fragment.main.NTrainStationHomeFragment;
import com.pelrario.oc.new_2_1.fragment.main.NWorkbenchFragment;
import com.pelrario.oc.new_2_1.fragment.main.NWorkbenchHeadquartersFragment;
import com.pelrario.oc.new_2_1.fragment.zhengzhou.NStatementTheirFragment;
import com.pelrario.oc.new_2_1.fragment.zhengzhou.NZZTrainStationHomeFragment;

public class NFragmentFactory {

    /**
     * Fallback for tags that match no case; it is built once in the constructor, so repeated
     * unknown tags all get this same object.
     */
    private NBaseFragment baseFragment;

    /**
     * At construction the field is still null, so each factory builds one NBaseFragment, ready
     * before any getFragment call.
     */
    public NFragmentFactory(){
        if(baseFragment == null){
            baseFragment=new NBaseFragment();
        }
    }


    private NTrainStationHomeFragment trainStationHomepageF;


    private OutletsShoppingF outletsShoppingF;


    private TrainStationOjiF trainStationOjiF;

    /**
     * Shared by the "SubstationHomeF" and "AdministrationHomepageF" tags; whichever tag is asked
     * for first creates the instance, and both return it after that.
     */
    private NSubstationHomeFragment fsubstationHomepageF;

    private NTrainDepotHomeFragment trainDepotHomeFragment;

    private NMineFragment mineF;

    private NOutletHomeFragment outletsHomepageF;
    private NOutletOjiFragment outletsOjiF;

    private AdministrationHomepageF administrationHomepageF;
    private AdministrationPaymentF administrationPaymentF;

    private FinancialHomepageF financialHomepageF;
    private FinancialUserF financialUserF;
    private FinancialOjiF financialOjiF;

    private AdminHomepageF adminHomepageF;
    /**
     * Cached for the tag "NAdminHomepageF"; the tag keeps the N prefix, so "AdminHomepageF"
     * without it falls through to the base fragment.
     */
    private NAdminHomeFragment nAdminHomeFragment;
    private AdminSubscriptionManagementF adminSubscriptionManagementF;
    private AdminOjiF adminOjiF;

    private NAppreciationFragment appreciation;

    private NAddBackHeadquartersFragment addBackHeadquarters;
    private NAddBackStationFragment addBackStation;
    private NAddBackGroupFragment addBackGroup;

    private NStatementHeadquartersFragment statementHeadquarters;
    private NWorkbenchFragment workbench;
    /**
     * Cached for the tag "headquartersWorkbenchF", which starts with a lower-case h unlike most
     * tags; matching is exact and case-sensitive, so "HeadquartersWorkbenchF" would get the base
     * fragment.
     */
    private NWorkbenchHeadquartersFragment headquartersWorkbench;

    private NStatementStationFragment statementStation;

    private NStatementTheirFragment theirStation;

    private NZZTrainStationHomeFragment zzTrainStationHomepageF;

    /**
     * Returns the cached fragment for tag, creating it on first use: the first "MineF" call builds
     * an NMineFragment into mineF, and a second call returns that same object. tag must not be
     * null, because switching on a null String throws NullPointerException.
     */
    public NBaseFragment getFragment(String tag){
        // Each case must return a subtype of NBaseFragment for this to compile, so a new screen
        // class has to be one before it can get a case here.
        switch (tag){

            case "TrainStationHomepageF"://车站首页
                if(trainStationHomepageF == null){
                    trainStationHomepageF = new NTrainStationHomeFragment();
                }
                return trainStationHomepageF;
            case "SubstationHomeF"://分公司首页
                if(fsubstationHomepageF == null){
                    fsubstationHomepageF = new NSubstationHomeFragment();
                }
                return fsubstationHomepageF;
            case "TrainDepotHomeF"://车务段首页
                if(trainDepotHomeFragment == null){
                    trainDepotHomeFragment = new NTrainDepotHomeFragment();
                }
                return trainDepotHomeFragment;
            case "NAdminHomepageF"://管理员首页
                if(nAdminHomeFragment == null){
                    nAdminHomeFragment = new NAdminHomeFragment();
                }
                return nAdminHomeFragment;
            case "MineF"://我的
                if(mineF == null){
                    mineF = new NMineFragment();
                }
                return mineF;
            case "OutletsHomepageF"://网点首页
                if(outletsHomepageF == null){
                    outletsHomepageF = new NOutletHomeFragment();
                }
                return outletsHomepageF;
            case "OutletsOjiF"://网点我的
                if(outletsOjiF == null){
                    outletsOjiF = new NOutletOjiFragment();
                }
                return outletsOjiF;
            // Reuses the field from the "SubstationHomeF" case instead of having its own, so these
            // two tags never give two different instances.
            case "AdministrationHomepageF"://管理员首页（子公司）
                if(fsubstationHomepageF == null){
                    fsubstationHomepageF = new NSubstationHomeFragment();
                }
                return fsubstationHomepageF;
            // From here on the cases follow the same create-if-null-then-return pattern; adding a
            // tag needs both a new field and a new case.
            case "AppreciationF":
                if(appreciation == null) {
                    appreciation = new NAppreciationFragment();
                }
                return appreciation;
            case "AddBackHeadquartersF":
                if(addBackHeadquarters == null){
                    addBackHeadquarters = new NAddBackHeadquartersFragment();
                }
                return addBackHeadquarters;
            case "AddBackStationF":
                if (addBackStation == null){
                    addBackStation = new NAddBackStationFragment();
                }
                return addBackStation;
            case "AddBackGroupF":
                if (addBackGroup == null){
                    addBackGroup = new NAddBackGroupFragment();
                }
                return addBackGroup;
            case "WorkbenchF":
                if (workbench == null){
                    workbench = new NWorkbenchFragment();
                }
                return workbench;
            case "headquartersWorkbenchF":
                if (headquartersWorkbench == null){
                    headquartersWorkbench = new NWorkbenchHeadquartersFragment();
                }
                return headquartersWorkbench;
            case "StatementHeadquartersF":
                if (statementHeadquarters == null){
                    statementHeadquarters = new NStatementHeadquartersFragment();
                }
                return statementHeadquarters;
            case "StatementStationF":
                if (statementStation == null){
                    statementStation = new NStatementStationFragment();
                }
                return statementStation;
            // zz-prefixed tags are matched exactly, so "zzTrainStationHomepageF" and
            // "TrainStationHomepageF" give two separate fragments of different classes.
            case "zzTrainStationHomepageF":
                if(zzTrainStationHomepageF == null){
                    zzTrainStationHomepageF = new NZZTrainStationHomeFragment();
                }
                return zzTrainStationHomepageF;
            case "zzStatementStationF":
                if (theirStation == null){
                    theirStation = new NStatementTheirFragment();
                }
                return theirStation;
            // The empty tag and every unlisted tag break out of the switch to the shared fallback
            // below, rather than returning null.
            case ""://NBaseFragment
            default:
                break;

        }
        // Any non-null tag therefore gets a non-null fragment, but for an unknown tag it is the
        // bare base fragment.
        return baseFragment;

    }



}
