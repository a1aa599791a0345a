/*
 * Shows the user registration agreement on a screen with a toolbar. BaseActivity takes the layout
 * id from getContentViewId and calls the init hooks: the status bar gets dark icons and the
 * toolbar is placed under it, the right title action is hidden, and the back icon, title and
 * agreement text from a string resource are set. The only handled click is the back area, which
 * closes the screen.
 */
package com.dratavex.tuda.act;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dratavex.tuda.R;
import com.dratavex.tuda.base.BaseActivity;

public class UserServiceAct extends BaseActivity {
    @BindView(R.id.title_toolbar)
    Toolbar title_toolbar;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_title_txt)
    TextView tv_title_txt;
    @BindView(R.id.tv_title_right)
    TextView tv_title_right;
    @BindView(R.id.tv_content)
    TextView tv_content;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // titleBar keeps title_toolbar clear of the status bar, and dark font keeps status icons
        // readable on a light toolbar.
        mImmersionBar.titleBar(R.id.title_toolbar)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    protected void initViews() {
        tv_title_right.setVisibility(View.GONE);
        iv_back.setImageResource(R.mipmap.icon_black_back);
        tv_title_txt.setText("用户注册协议");
    }

    @Override
    protected void initDatas() {
        tv_content.setText(R.string.user_service);
    }

    @OnClick({R.id.fl_back, R.id.tv_title_right})
    public void onClick(View v) {
        // tv_title_right also reaches this handler but matches no branch, and it is hidden in
        // initViews anyway.
        if (v.getId() == R.id.fl_back) {
            finish();
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_user_service;
    }
}
