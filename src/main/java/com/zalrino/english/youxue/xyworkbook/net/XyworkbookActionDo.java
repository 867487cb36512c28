/*
 * Network action for the xyworkbook module: it gives the shared base action this module's name and
 * base address, and passes each success or failure result on to the listener set through
 * setListener.
 */
package com.zalrino.english.youxue.xyworkbook.net;

import android.app.Activity;

import com.zalrino.english.youxue.support.YouxueBaseActionDo;
import com.cylafen.kinsun.core.network.wrap.AbstractNetRecevier;
import com.cylafen.kinsun.core.network.wrap.NetSuccessFailedListener;

public class XyworkbookActionDo extends YouxueBaseActionDo {

  /**
   * Read once from moduleService() when the action is built, so it holds the activity that was
   * current then.
   */
  protected Activity currentActivity = moduleService().currentActivity();

  @Override
  public String getDefaultModuleAddress() {
    return XyworkbookConstant.MODULE_IP_ADRESS;
  }

  /**
   * Returns this so the listener can be chained.
   */
  @Override
  public XyworkbookActionDo setListener(NetSuccessFailedListener listener) {
    this.listener = listener;
    return this;
  }



  @Override
  public String getModuleName() {
    return XyworkbookConstant.MODULE_NAME;
  }


  @Override
  public void onSuccess(AbstractNetRecevier abstractNetRecevier, String url, String json) {
    // With no listener set, the result is dropped.
    if(listener!=null){
      listener.onSuccess(abstractNetRecevier, url, json);
    }

  }

  @Override
  public void onFailed(AbstractNetRecevier abstractNetRecevier, String url, String json) {
    if(listener!=null){
      listener.onFailed(abstractNetRecevier, url, json);
    }
  }
}
