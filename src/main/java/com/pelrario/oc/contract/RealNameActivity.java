/*
 * Shows the signed-in user's real-name verification details read-only and lets the user start a
 * change flow. onCreate binds the views and requests the user record by id; the inherited
 * dataSuccess callback fills the text fields and asks for the front and rear credential images.
 * Those images come back through an image listener into a list that a grid adapter shares. Tapping
 * the right title action opens RealNamePersonalNoActivity for request 100, and a result of 100 is
 * passed back before this screen closes.
 */
package com.pelrario.oc.contract;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.pelrario.oc.BaseActivity;
import com.pelrario.oc.MyApplication;
import com.pelrario.oc.R;
import com.pelrario.oc.bean.FileB;
import com.pelrario.oc.bean.LoginNewBean;
import com.pelrario.oc.bean.RealNameUserInfo;
import com.pelrario.oc.common.LookMaxImg;
import com.pelrario.oc.custom.MyGridView;
import com.pelrario.oc.util.CommonAdapter;
import com.pelrario.oc.util.TypeUtils;
import com.pelrario.oc.util.ViewHolder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class RealNameActivity extends BaseActivity {
	@InjectView(R.id.tv_text)
	TextView tvRight;
	@InjectView(R.id.tv_return)
	TextView tvBack;
	@InjectView(R.id.tv_title)
	TextView tvTitle;
	/**
	 * Set to this in onCreate so the anonymous adapter code can hand the activity to Glide.
	 */
	RealNameActivity ins;
	Gson gson = new Gson();
	/**附件列表*/
	@InjectView(R.id.iv_cropSrc)
	MyGridView iv_cropSrc;
	/**
	 * Created only in initCropSrcCommonAdapter after the user data arrives; it stays null until
	 * then, which the image listener checks.
	 */
	CommonAdapter<FileB> cropSrcCommonAdapter;
	/**
	 * The same list instance is used by the image listener, the adapter and the item click
	 * handler, so a grid position maps directly to an entry here.
	 */
	List<FileB> cropSrcSrcList=new ArrayList<>();//证件照片列表
	private TextView tvName;
	private TextView tvType;
	private TextView tvCertificatesNumber;
	private TextView tvPhone;
	private TextView tv_adress;
	private TextView tv_adress_detail;
	private TextView tvTel;
	private TextView tvRegisterTrade;
	private TextView tvAccountNumber;
	private TextView tvOpenAccount;
	private TextView tvOpenProvinces;
	private TextView tvOpenName;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ins=this;
		setContentView(R.layout.activity_real_name);
		// Injection searches the inflated layout, so it must follow setContentView; title() and
		// findViews() then rely on those views existing.
		ButterKnife.inject(this);

		title();
		findViews();
		// Without a login bean and a login user no request is sent, and the detail fields stay
		// empty.
		if(MyApplication.getLoginBean()!=null){
			LoginNewBean.DataBean loginUser = MyApplication.getLoginUser();
			if(loginUser!=null){
				requestContacts(loginUser.getUserId());
			}
		}
	}

	/**
	 * These views are looked up by hand instead of injected; this must run before any response
	 * reaches initData, which writes to all of them.
	 */
	private void findViews() {
		tvName = (TextView) findViewById(R.id.tv_name);
		tvType = (TextView) findViewById(R.id.tv_type);
		tvCertificatesNumber = (TextView) findViewById(R.id.tv_certificates_number);
		tvPhone = (TextView) findViewById(R.id.tv_phone);
		tv_adress = (TextView) findViewById(R.id.tv_adress);
		tv_adress_detail = (TextView) findViewById(R.id.tv_adress_detail);
		tvTel = (TextView) findViewById(R.id.tv_tel);
		tvRegisterTrade = (TextView) findViewById(R.id.tv_register_trade);
		tvAccountNumber = (TextView) findViewById(R.id.tv_account_number);
		tvOpenAccount = (TextView) findViewById(R.id.tv_open_account);
		tvOpenProvinces = (TextView) findViewById(R.id.tv_open_provinces);
		tvOpenName = (TextView) findViewById(R.id.tv_open_name);
	}

	private void title(){
		tvBack.setVisibility(View.VISIBLE);
		tvTitle.setText("实名认证");
		tvRight.setText("变更");
		tvRight.setVisibility(View.VISIBLE);
	}

	@OnClick({R.id.tv_return,R.id.tv_text})
	public void onViewClicked(View view) {
		// The generated injector calls this for both tv_return and tv_text.
		switch (view.getId()) {
			case R.id.tv_return:
				finish();
				break;
			case R.id.tv_text:
				Intent intent = new Intent(this,RealNamePersonalNoActivity.class);
				// The change screen gets flag 1 and request code 100; onActivityResult looks for
				// that same code.
				intent.putExtra("flag",1);
				startActivityForResult(intent,100);
				break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only result 100 for request 100 is passed upward and closes this screen; any other
		// result, including a cancel, keeps it open.
		if(resultCode==100&&requestCode==100){
			setResult(100);
			finish();
		}
	}

	private void requestContacts(String id) {
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("id", id);
			// dataSuccess switches on the same "account/app/userInfo" string passed here, so both
			// must change together.
			requestNet("https://oc.example/ac/account/app/userInfo", jsonObject, "account/app/userInfo", "0", true, false);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void dataSuccess(JSONObject json, String url, String pageNo) {
		// Responses are told apart by that key string; any other key is ignored.
		switch (url) {
			case "account/app/userInfo":
				gson = new Gson();
				RealNameUserInfo bean = gson.fromJson(json.toString(), RealNameUserInfo.class);
				// Only the first record is shown; a null bean or an empty data list leaves the
				// screen unchanged.
				if (!(bean == null || bean.getData().isEmpty())) {
					RealNameUserInfo.UserInfo userInfo = bean.getData().get(0);
					initData(userInfo);
				}
				break;
			default:
				break;
		}
	}

	private void initData(RealNameUserInfo.UserInfo userInfo) {
		tvName.setText(userInfo.getName());
		tvType.setText(TypeUtils.getErtificatesType(userInfo.getCredentialType()));
		tvCertificatesNumber.setText(userInfo.getCredentialNumber());
		tvPhone.setText(userInfo.getMobile());
		tv_adress.setText(userInfo.getAreaDetail());
		tv_adress_detail.setText(userInfo.getAreaAddress());
		tvTel.setText(userInfo.getTelephone());
		tvRegisterTrade.setText(userInfo.getIndustryName());
		tvAccountNumber.setText(userInfo.getCardNo());
		tvOpenAccount.setText(userInfo.getBankName());
		tvOpenProvinces.setText(userInfo.getOpenBankAreaDetail());
		tvOpenName.setText(userInfo.getOpenBankName());

		// The front image is index 0 and the rear is index 1; the index travels through
		// postGetImag to the listener, which uses it to keep the front first.
		String[] cropSrc={userInfo.getCredentialFrontSrc(),userInfo.getCredentialRearSrc()};
		for (int i = 0; i < cropSrc.length; i++) {
			if(cropSrc[i]!=null&&!cropSrc[i].isEmpty()){
				// The name is the text after the last slash, so for x/card/front.jpg it is
				// front.jpg; with no slash lastIndexOf gives -1 and the whole string is kept.
				int index = cropSrc[i].lastIndexOf("/");
				String name = cropSrc[i].substring(index + 1, cropSrc[i].length());
				// Tag "2" routes the result to the matching case in initImage's listener; null or
				// empty sources are skipped, so the grid may hold zero, one or two files.
				postGetImag(this,cropSrc[i], cropSrc[i], i,false,"2",name,true,false);
			}
		}
		initImage();
		initCropSrcCommonAdapter();
	}

	private void initImage() {
		setImgResultLinsteners(new ImgResults() {
			@Override
			public void getImageFile(File file, String imgUrl, String cover, int index, String tag, String name) {
				// Only tag "2" is handled; results with any other tag are dropped.
				switch (tag){
					case "2":
						// Index 0 goes to the head so the front stays first whichever download
						// finishes first: if the rear lands first the list is [rear], then the
						// front makes it [front, rear].
						if (index==0) {
							cropSrcSrcList.add(0,new FileB(file,name));
						}else{
							cropSrcSrcList.add(new FileB(file,name));
						}
						// A file may arrive before initCropSrcCommonAdapter runs; the list still
						// keeps it, and the adapter shows it once it is created on the same list.
						if(cropSrcCommonAdapter!=null){
							cropSrcCommonAdapter.notifyDataSetChanged();
						}
						break;
				}
			}
		});
	}

	private void initCropSrcCommonAdapter() {
		cropSrcCommonAdapter = new CommonAdapter<FileB>(MyApplication.mContext, cropSrcSrcList, R.layout.item_file_preview) {

			@Override
			public void convert(ViewHolder holder, FileB item) {
			}

			@Override
			public void convert(ViewHolder holder, FileB item, int position) {
				View iv_delete = holder.getView(R.id.iv_delete);
				// The delete control is hidden, since nothing on this screen removes entries.
				iv_delete.setVisibility(View.GONE);

				ImageView iv_preview = (ImageView) holder.getView(R.id.iv_preview);
				// Files whose extension ends in "pdf" or "PDF" get a fixed icon; any other casing
				// falls through to loading as an image.
				if(item.getExtensionName().endsWith("pdf")||item.getExtensionName().endsWith("PDF")){
					Glide.with(ins).load(R.drawable.file_picker_pdf).into(iv_preview);
				}else{
					// Other files are loaded from the path of netFile.
					Glide.with(ins).load(new File(item.netFile.getPath())).into(iv_preview);
				}
			}
		};
		iv_cropSrc.setAdapter(cropSrcCommonAdapter);
		iv_cropSrc.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// position indexes cropSrcSrcList directly, which holds because the adapter was
				// built on this same list.
				FileB fileB = cropSrcSrcList.get(position);
				LookMaxImg.lookImg(RealNameActivity.this,fileB.netFile,tvBack);
			}
		});
	}
}
