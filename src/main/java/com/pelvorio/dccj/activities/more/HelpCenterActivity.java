/*
 * Help center screen with three rows. Each row opens a web page titled for it, with a page name
 * appended to BaseUrls.chonghuiHtml. startWebActivity is inherited from BaseActivity.
 */
package com.pelvorio.dccj.activities.more;

import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jq.dccj.android.R;
import com.pelvorio.dccj.activities.bases.BaseActivity;
import com.pelvorio.dccj.utils.BaseUrls;

public class HelpCenterActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_center);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.guarder)
    public void guarderClicked(){
        startWebActivity(this, "新手指引", BaseUrls.chonghuiHtml + "/xszy.html");
    }

    @OnClick(R.id.questions)
    public void questionsClicked(){
        startWebActivity(this, "常见问题", BaseUrls.chonghuiHtml + "/cjwt.html");
    }

    @OnClick(R.id.security)
    public void securityClicked(){
        startWebActivity(this, "安全保障", BaseUrls.chonghuiHtml + "/aqbz.html");
    }



}
