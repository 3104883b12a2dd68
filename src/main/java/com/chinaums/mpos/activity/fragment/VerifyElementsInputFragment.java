/*
 * Builds the identity-verification input page and validates it before card swiping continues.
 * onActivityCreated reads the TransactionInfo from pageBundle, sizes the button bar and adds one
 * labelled input row per active verification element of the current merchant. The element name is
 * the tag on each row's input. onClick looks the inputs up again by that tag, copies each value
 * into merchantInfo.verifyElementsMap and checks name, ID number and phone. It then moves to the
 * swipe page, or shows a dialog at the first invalid field. Back always cancels the transaction
 * instead of navigating.
 */
package com.chinaums.mpos.activity.fragment;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chinaums.dnyfrgm.base.BaseFragment;
import com.chinaums.dnyfrgm.fw.PageSwitcherConst;
import com.chinaums.mpos.AmountUtils;
import com.chinaums.mpos.AppConfig;
import com.chinaums.mpos.AppLogger;
import com.chinaums.mpos.DeviceConfig;
import com.chinaums.mpos.MerchantHolder;
import com.chinaums.mpos.PayBundleHelper;
import com.chinaums.mpos.R;
import com.chinaums.mpos.app.MyApplication;
import com.chinaums.mpos.model.MerchantInfo;
import com.chinaums.mpos.model.TransactionInfo;
import com.chinaums.mpos.model.VerifyElements;
import com.chinaums.mpos.view.ClearEditText;

import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class VerifyElementsInputFragment extends BaseFragment implements View.OnClickListener {
	private LinearLayout buttonContainer;
	private LinearLayout inputContainer;
	private Button confirmButton;
	private TransactionInfo transactionInfo;
	private MerchantInfo merchantInfo;
	/**
	 * Debounce flag for the confirm button: cleared on a click and set again by a timer 1.5
	 * seconds later.
	 */
	private boolean clickEnabled = true;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.umsmpospi_fragment_elements_input, container, false);

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is consumed here, so it always ends the transaction with a cancel result
		// and never pops the page.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			cancelTransaction();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onBackPressed() {
		cancelTransaction();
		return true;
	}

	@Override
	protected String getTitle() {
		return MyApplication.getResString(R.string.umsmpospi_authentication);
	}

	@Override
	protected void initViews(View view) {
		confirmButton = (Button) view.findViewById(R.id.confirm);
		buttonContainer = (LinearLayout) view.findViewById(R.id.btn_container);
		inputContainer = (LinearLayout) view.findViewById(R.id.container);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// pageBundle must already hold a "TransactionInfo" entry; it is put back unchanged when
		// moving to the swipe page.
		transactionInfo = (TransactionInfo) pageBundle.get("TransactionInfo");
		adjustButtonContainerHeight();
		showElements(transactionInfo);
		confirmButton.setOnClickListener(this);
	}

	// 显示所有的交易要素
	private void showElements(TransactionInfo transactionInfo) {
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		// Row height is a fixed fraction of screen height, larger in landscape. A 1280-pixel-high
		// portrait screen gives (int)(1280 * 0.0683) = 87 px; a 720-pixel-high landscape screen
		// gives (int)(720 * 0.0923) = 66 px.
		if (DeviceConfig.getScreenHeight() < DeviceConfig.getScreenWidth()) {
			params.height = (int) (DeviceConfig.getScreenHeight() * 0.0923);
		} else {
			params.height = (int) (DeviceConfig.getScreenHeight() * 0.0683);
		}
		merchantInfo = MerchantHolder.getMerchantInfo();
		for (VerifyElements element : merchantInfo.verifyElementsList) {
			// Only elements with isVaild "1" that are not the account number get a row. onClick
			// applies the same two filters, so the rows and the lookups by tag stay aligned;
			// changing one filter without the other would make onClick find no view for a tag.
			if (!"1".equals(element.isVaild))
				continue;
			if ("acctNo".equals(element.name))
				continue;
			AppLogger.debug("name =" + element.value);
			addElementItem(inputContainer, element, params);
		}
		confirmButton.setVisibility(View.VISIBLE);
	}

	private void adjustButtonContainerHeight() {
		ViewGroup.LayoutParams layoutParams = buttonContainer.getLayoutParams();
		if (DeviceConfig.getScreenHeight() < DeviceConfig.getScreenWidth()) {
			layoutParams.height = (int) (DeviceConfig.getScreenHeight() * 0.0923);
		} else {
			layoutParams.height = (int) (DeviceConfig.getScreenHeight() * 0.0683);
		}
		buttonContainer.setLayoutParams(layoutParams);
	}

	public void cancelTransaction() {
		// A fresh TransactionInfo replaces the one from the bundle, so the result carries only the
		// cancel type 2 and the revoke description.
		transactionInfo = new TransactionInfo();
		transactionInfo.transactionType = 2;
		transactionInfo.resultDesc = MyApplication.getResString(R.string.umsmpospi_revokeSwipeCard);
		returnResult(PayBundleHelper.createResultBundle(transactionInfo));
	}

	// add交易要素
	private void addElementItem(final LinearLayout container, final VerifyElements element,
			ViewGroup.LayoutParams params) {
		// The item layout must have the label TextView as child 0 and the ClearEditText as child
		// 1, since the views are fetched by index.
		final LinearLayout item = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.umsmpospi_elements_input_item,
				null);
		TextView labelTextView = (TextView) item.getChildAt(0);
		// Without a non-empty element value the label keeps whatever text the layout gives it.
		if (AmountUtils.isNotEmpty(element.value)) {
			labelTextView.setText(element.value);
		}

		ClearEditText text = (ClearEditText) item.getChildAt(1);
		// The tag is the key onClick uses with findViewWithTag to read this field back.
		text.setTag(element.name);
		// Length filters match the validators: 18 characters for the ID number and 11 for the
		// phone. Names other than the three handled here get a plain field with no hint or filter.
		if ("certNo".equals(element.name)) {
			text.setHint(R.string.umsmpospi_authentication_id_hint);
			text.setLines(1);
			text.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PHONETIC);
			text.setFilters(new InputFilter[] { new InputFilter.LengthFilter(18) });
		}
		if ("phone".equals(element.name)) {
			text.setHint(R.string.umsmpospi_phone_hint);
			text.setLines(1);
			text.setInputType(InputType.TYPE_CLASS_PHONE);
			text.setFilters(new InputFilter[] { new InputFilter.LengthFilter(11) });
		}
		if ("acctName".equals(element.name)) {
			text.setHint(R.string.umsmpospi_acctName_hint);
			text.setLines(1);
			text.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PERSON_NAME);
		}

		if (AppConfig.isPad) {
			// getDimension returns pixels, hence COMPLEX_UNIT_PX, so the label and the input share
			// the same size.
			float nomalSize = MyApplication.getAppContext().getResources()
					.getDimension(R.dimen.umsmpospi_pad_nomal_size);
			labelTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, nomalSize);
			text.setTextSize(TypedValue.COMPLEX_UNIT_PX, nomalSize);
		} else {
			float nomalSize = MyApplication.getAppContext().getResources()
					.getDimension(R.dimen.umsmpospi_normal_text_size);
			labelTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, nomalSize);
			text.setTextSize(TypedValue.COMPLEX_UNIT_PX, nomalSize);
		}
		item.setLayoutParams(params);
		container.addView(item);

		// A 15-pixel-high empty TextView after each row acts as a spacer between rows.
		TextView v = new TextView(context);
		ViewGroup.LayoutParams vParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 15);
		v.setLayoutParams(vParams);
		container.addView(v);
	}

	@Override
	public void onClick(View view) {
		if (!clickEnabled)
			return;
		// A second tap within 1500 ms is ignored. The timer cancels itself after re-enabling
		// clicks so its thread does not linger.
		clickEnabled = false;
		final Timer timer = new Timer();
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				clickEnabled = true;
				timer.cancel();
			}
		}, 1500);

		for (VerifyElements element : merchantInfo.verifyElementsList) {
			if (!"1".equals(element.isVaild))
				continue;
			if ("acctNo".equals(element.name))
				continue;

			ClearEditText editText = (ClearEditText) inputContainer.findViewWithTag(element.name);
			// The value is stored before it is validated, so fields checked before a failing one
			// keep their entered values in the map.
			merchantInfo.verifyElementsMap.put(element.name, editText.getText().toString());

			if ("acctName".equals(element.name)) {
				// Validation stops at the first invalid field in list order and shows only that
				// field's prompt.
				if (!isValidName(editText.getText().toString())) {
					showDialog(MyApplication.getResString(R.string.umsmpospi_acctName_prompt), getDialogListener());
					return;
				}
			} else if ("certNo".equals(element.name)) {
				if (!isValidCertNo(editText.getText().toString())) {
					showDialog(MyApplication.getResString(R.string.umsmpospi_authentication_id_hint), getDialogListener());
					return;
				}
			} else if ("phone".equals(element.name)) {
				if (!isValidPhone(editText.getText().toString())) {
					showDialog(MyApplication.getResString(R.string.umsmpospi_phone_prompt), getDialogListener());
					return;
				}
			}
		}

		// Reached only when every checked field passed.
		pageBundle.putParcelable("TransactionInfo", transactionInfo);
		switchPage("page_swipe_card", pageBundle, PageSwitcherConst.AnimType.NONE);
	}

	private boolean isValidName(String str) {
		// Accepts 2 to 30 Chinese characters, optionally followed by groups of a middle dot and 1
		// to 30 more. A two-character name passes, and so do two parts joined by the dot. A single
		// character or a name with Latin letters fails.
		return Pattern.matches("[\u4e00-\u9fa5]{2,30}(?:·[\u4e00-\u9fa5]{1,30})*", str);
	}

	private boolean isValidPhone(String str) {
		return AmountUtils.isValidPhoneNumber(str);
	}

	private boolean isValidCertNo(String str) {

		// Accepts 15 digits, 18 digits, or 17 digits ending in X or x. For example, 17 digits plus
		// "X" passes, and 16 digits fails.
		String regex = "\\d{15}|\\d{18}|\\d{17}(X|x)";
		Pattern pattern = Pattern.compile(regex);
		Matcher matcher = pattern.matcher(str);
		return matcher.matches();
	}

}
