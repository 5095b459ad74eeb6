package com.pelvorio.dccj.activities.more;

import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jq.dccj.android.R;
import com.pelvorio.dccj.activities.bases.BaseActivity;

public class HelpCenterActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_center);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.guarder)
    public void guarderClicked(){
        startWebActivity(this, "新手指引", "http://203.0.113.10/apphtml/html/xszy.html");
    }

    @OnClick(R.id.questions)
    public void questionsClicked(){
        startWebActivity(this, "常见问题", "http://203.0.113.10/apphtml/html/cjwt.html");
    }

    @OnClick(R.id.security)
    public void securityClicked(){
        startWebActivity(this, "安全保障", "http://203.0.113.10/apphtml/html/aqbz.html");
    }



}
