/*
 * Shows the agreement dialog over the activity that builds it and sends all four of its buttons to
 * one click handler. The constructor sets the layout and listeners; onClick runs the button's
 * action and then dismisses. Only 同意 writes the Config.isAgreeService flag.
 */
package com.dratavex.tuda.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.blankj.utilcode.util.SPUtils;
import com.dratavex.tuda.R;
import com.dratavex.tuda.act.PrivacyServiceAct;
import com.dratavex.tuda.act.UserServiceAct;
import com.dratavex.tuda.util.Config;

/**
 * Asks for the user's agreement. A link opens its agreement screen and closes the dialog, which
 * LoginAct shows again when it resumes; 同意 stores the agreement; 不同意 leaves the app.
 */
public class DialogPrivacyService extends Dialog implements View.OnClickListener {

  public DialogPrivacyService(Context context) {
    super(context);
    // The owner is set only for an Activity context; on any other context, 不同意 just closes the
    // dialog and finishes nothing.
    if (context instanceof Activity) {
      setOwnerActivity((Activity) context);
    }
    setContentView(R.layout.dialog_privacy_service);
    // Back and outside taps can't close it, so the user has to pick one of the buttons.
    setCancelable(false);
    findViewById(R.id.tv_user_service).setOnClickListener(this);
    findViewById(R.id.tv_privacy_service).setOnClickListener(this);
    findViewById(R.id.tv_agree).setOnClickListener(this);
    findViewById(R.id.tv_disagree).setOnClickListener(this);
  }

  @Override
  public void onClick(View v) {
    int id = v.getId();
    if (id == R.id.tv_user_service) {
      getContext().startActivity(new Intent(getContext(), UserServiceAct.class));
    } else if (id == R.id.tv_privacy_service) {
      getContext().startActivity(new Intent(getContext(), PrivacyServiceAct.class));
    } else if (id == R.id.tv_agree) {
      SPUtils.getInstance().put(Config.isAgreeService, true);
    } else if (getOwnerActivity() != null) {
      getOwnerActivity().finish();
    }
    dismiss();
  }
}
