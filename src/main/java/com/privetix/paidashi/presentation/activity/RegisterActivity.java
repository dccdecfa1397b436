package com.privetix.paidashi.presentation.activity;

import android.os.Bundle;
import android.view.View;

import com.privetix.paidashi.presentation.fragment.EmailRegisterFragment;
import com.privetix.paidashi.presentation.fragment.PhoneRegisterFragment;
import com.privetix.smartpixel.R;

public class RegisterActivity extends InjectingActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
    }

    @Override
    public void afterInjectView(View rootView) {
        super.afterInjectView(rootView);
        Bundle bundle = getIntent().getExtras();
        if(bundle != null){
            if("phone".equals(bundle.get("type"))){
                showPhoneRegister();
            }else {
                showEmailRegister();
            }
        }else {
            showEmailRegister();
        }

    }

    private void showPhoneRegister() {
        getTitleBar().setTitle(R.string.phone_register);
        PhoneRegisterFragment phoneRegisterFragment = PhoneRegisterFragment.newInstance(null);
        phoneRegisterFragment.setArguments(new Bundle());
        phoneRegisterFragment.setCallBack(new PhoneRegisterFragment.CallBack() {
            @Override
            public void onEmailRegisterRequested() {
                showEmailRegister();
            }

            @Override
            public void onRegisterSuccess() {
                setResult(RESULT_OK);
                finish();
            }
        });
        getSupportFragmentManager()
                .beginTransaction()
                .replace(com.privetix.system.R.id.container, phoneRegisterFragment)
                .commit();
    }

    private void showEmailRegister() {
        getTitleBar().setTitle("邮箱注册");
        EmailRegisterFragment fragment = EmailRegisterFragment.newInstance(null);
        fragment.setArguments(new Bundle());
        fragment.setCallBack(new EmailRegisterFragment.CallBack() {
            @Override
            public void onSwitchToPhoneRegister() {
                showPhoneRegister();
            }

            @Override
            public void onRegisterSuccess() {
                setResult(RESULT_OK);
                finish();
            }
        });
        getSupportFragmentManager()
                .beginTransaction()
                .replace(com.privetix.system.R.id.container, fragment)
                .commit();
    }


}
