/*
 * Sends a module's resource, sharing and navigation calls to the core module service registered
 * under the module name given at construction. No service is cached: each accessor resolves it
 * again from that name. Sharing runs in two asynchronous steps. First the image address is turned
 * into a Uri through the resource service. Then a file image is shared at once, while an http
 * image is replaced by the module's default asset, which is resolved the same way before the
 * third-party service shares it. The login, book-selection and pay routes hand the module name to
 * the app action as its route argument, and do nothing when that action is null.
 */
package com.cylafen.kinsun.ui.core.service;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.cylafen.kinsun.core.CylafenCoreDigitalBook;
import com.cylafen.kinsun.core.CylafenCoreDigitalClassify;
import com.cylafen.kinsun.core.CylafenCoreOnResult;
import com.cylafen.kinsun.core.CylafenCoreOnRouter;
import com.cylafen.kinsun.core.CylafenCoreResource;
import com.cylafen.kinsun.core.CylafenCoreShare;
import com.cylafen.kinsun.core.CylafenCoreShareService;
import com.cylafen.kinsun.core.CylafenCoreStorageSpace;
import com.cylafen.kinsun.core.CylafenCoreThirdParty;
import com.cylafen.kinsun.core.CylafenCoreUser;
import com.cylafen.kinsun.core.application.SimpleNavigationCallback;
import com.cylafen.kinsun.core.storage.CylafenCoreSourceOnNext;
import com.cylafen.kinsun.ui.core.CylafenCoreRouterDefiner;
import com.cylafen.kinsun.ui.core.CylafenCoreShareDefiner;
import com.cylafen.kinsun.ui.core.CylafenCoreSourceDefiner;

import java.io.File;
import java.util.List;
import java.util.Map;

/**
 * Gives a module access to the shared core services by its module name. Every iX() accessor looks
 * the module service up again through CylafenCoreModuleManager on each call.
 */
public class CylafenCoreExtraService implements CylafenCoreSourceDefiner, CylafenCoreRouterDefiner
        , CylafenCoreShareDefiner, IProvider {

    /**
     * This is the only state the class holds. It is set once in the constructor and never
     * reassigned here, and every iX() accessor and route call depends on it through
     * moduleService().
     */
    String moduleName;


    public CylafenCoreExtraService(String moduleName){
        this.moduleName = moduleName;
    }

    @Override
    public String getModuleName() {
        return this.moduleName;
    }

    /**
     * This stores the address in this module's resource service, and getModuleIpAddress reads it
     * back from the same service. Both calls go through a fresh service lookup.
     */
    public void initModuleIpAddress(String address){
        iResource().regeditModuleIpAddress(address);
    }

    public String getModuleIpAddress(){
        return iResource().getModuleIpAddress();
    }

    /**
     * init and destroyModuleService are empty by default; initModuleService registers the core
     * module that every core screen checks on resume. Subclasses can override all three.
     */
    @Override
    public void init(Context context) {

    }

    public void initModuleService(){
        moduleService().initModuleCore();
    }

    public void destroyModuleService(){

    }

    /**
     * Not cached: each call resolves the service by moduleName, so moduleName must be the name
     * CylafenCoreModuleManager knows the service by.
     */
    @Override
    public CylafenCoreModuleService moduleService() {
        return CylafenCoreModuleManager.getCoreService(this.getModuleName());
    }


    @Override
    public CylafenCoreStorageSpace iStorage() {
        return this.moduleService().iStorage();
    }

    @Override
    public CylafenCoreResource iResource() {
        return this.moduleService().iResource();
    }

    @Override
    public CylafenCoreDigitalBook iDigitalBooks() {
        return this.moduleService().iDigitalBooks();
    }

    @Override
    public CylafenCoreUser iUser() {
        return this.moduleService().iUser();
    }

    @Override
    public CylafenCoreDigitalClassify iDigitalSubject() {
        return this.moduleService().iDigitalSubject();
    }

    @Override
    public CylafenCoreDigitalBook iAppointBooks(String relevantId) {
        // The accessor name differs from the service method it calls, iAppointDigitalBooks. The
        // relevantId is passed through unchanged.
        return this.moduleService().iAppointDigitalBooks(relevantId);
    }

    @Override
    public CylafenCoreThirdParty iThirdParty() {
        return this.moduleService().iThirdParty();
    }

    @Override
    public CylafenCoreAction iAppAction() {
        return this.moduleService().iAppAction();
    }

    @Override
    public void aShare(CylafenCoreShareService onShare, List<CylafenCoreShare> sharePlatform, String title, String content, String titleUrl, String shareImagUrl) {

        if(shareImagUrl == null || !(shareImagUrl.startsWith("http://")||shareImagUrl.startsWith("https://")
                ||shareImagUrl.startsWith("file://")||shareImagUrl.startsWith("asset://"))){
            Log.e("ShareService","aShare only support http ,file or asset");
            return;
        }

        // The callback gets a map keyed by the requested address, so the lookup inside uses that
        // same string as its key.
        this.iResource().getResourceUri(shareImagUrl, new CylafenCoreSourceOnNext() {
            @Override
            public void onNext(Map<String, Uri> shareSources) {
                String defaultAddress = shareImagUrl;
                Uri shareValue = shareSources.get(defaultAddress);
                doInnerShare(onShare, sharePlatform, title, content, titleUrl, shareValue);
            }
        });
    }

    @Override
    public void aShare(List<CylafenCoreShare> sharePlatform, String title, String content, String titleUrl, String shareImagUrl) {
        // A null onShare makes goToRealAppShare find a share service itself through
        // findOneShareImpl.
        aShare(null,sharePlatform,title,content,titleUrl,shareImagUrl);
    }

    @Override
    public void aShare(String[] sharePlatform, String title, String content, String titleUrl, String shareImagUrl) {
        // Platform names are turned into share entities by the third-party invoke in
        // findSpecailSharePlatforms. The current activity comes from the module service.
        List<CylafenCoreShare> platforms = this.findSpecailSharePlatforms(this, sharePlatform);
        aShare(null,platforms,title,content,titleUrl,shareImagUrl);
    }

    @Override
    public void aShare(String title, String content, String titleUrl, String shareImagUrl) {
        // Passing no platform list also means goToRealAppShare asks findOneShareImpl for the
        // default platform, because sharePlatform==null gives true.
        aShare(null,null,title,content,titleUrl,shareImagUrl);
    }

    private void doInnerShare(CylafenCoreShareService onShare, List<CylafenCoreShare> sharePlatform, String title, String content, String titleUrl, Uri shareValue){
        //判断是否为默认图片
        String innerUri = shareValue.toString();
        if(innerUri.startsWith("file")){
            File file = new File(shareValue.getPath());
            goToRealAppShare(onShare,sharePlatform,title,content,titleUrl,file);
        }else if(innerUri.startsWith("http")){

            // Remote images are not shared as they are. The module's default asset address is
            // resolved to a local Uri instead, and the original title, content and titleUrl are
            // kept.
            final String defaultAddress = this.getModuleDefaultShareAssetPath();
            this.iResource().getResourceUri(defaultAddress, new CylafenCoreSourceOnNext() {
                @Override
                public void onNext(Map<String, Uri> shareSources) {

                    // If the map has no entry for the default address, uri is null and
                    // uri.getPath() throws. The catch turns that into a log line, and nothing is
                    // shared.
                    try {
                        Uri uri = shareSources.get(defaultAddress);
                        File file = new File(uri.getPath());

                        goToRealAppShare(onShare,sharePlatform,title,content,titleUrl,file);
                    }catch (Exception e){
                        e.printStackTrace();
                        Log.d("ExtraService",defaultAddress+" not found share image in App asset file folder");
                    }
                }
            });

        }else{
            Log.d("ExtraService", "not suport share url "+innerUri);
        }
    }

    /**
     * The order here is fixed. The caller's onShare is used first, then one is looked up, and if
     * none is found the method logs and stops. A null file is skipped silently after a share
     * service has already been found.
     */
    private void goToRealAppShare(CylafenCoreShareService onShare, List<CylafenCoreShare> sharePlatform, String title, String content, String titleUrl, File file) {
        if(onShare==null){
            onShare = this.findOneShareImpl(this,sharePlatform==null);
        }

        if(onShare==null){
            Log.d("ExtraService", "not found share platform");
            return;
        }

        if(file!=null){
            iThirdParty().aShare(onShare,sharePlatform,title,content,titleUrl,file);
        }
    }

    /**
     * This is the asset used in place of http images. A subclass can override it to point at
     * another image in the App asset folder.
     */
    protected  String getModuleDefaultShareAssetPath(){
        return "asset://share.png";
    }

    /**
     * The class and method are named only by these strings, so renaming them there is not caught
     * at compile time. The unchecked cast assumes the call returns a List of CylafenCoreShare.
     */
    private List<CylafenCoreShare> findSpecailSharePlatforms(CylafenCoreSourceDefiner context, String[] sharePlatform){
        String path = "cn.sharesdk.onekeyshare.third.method.ShareMethodService";
        String methodName = "initSpecialShareEntity";
        List<CylafenCoreShare> sharePlatforms = (List<CylafenCoreShare>) context.iThirdParty()
                .gotoInvoke(path,
                        methodName,
                        context.moduleService().currentActivity(), sharePlatform);
        return sharePlatforms;
    }

    /**
     * This is the same reflective call as findSpecailSharePlatforms, made with the current
     * activity and a flag that is true when the caller gave no platform list. If the returned
     * object is not a CylafenCoreShareService, the cast throws ClassCastException.
     */
    protected CylafenCoreShareService findOneShareImpl(CylafenCoreSourceDefiner context, Boolean defaultPlatform){
        final String path = "cn.sharesdk.onekeyshare.third.method.ShareMethodService";
        final String methodName = "newShareService";
        final CylafenCoreShareService onShare = (CylafenCoreShareService) context.iThirdParty()
                .gotoInvoke(path,
                        methodName,
                        context.moduleService().currentActivity(), defaultPlatform);
        return onShare;
    }

    @Override
    public void aRouter(CylafenCoreOnRouter router) {
        // All four aRouter overloads pass the module service's current activity. They differ only
        // in which callbacks they forward to the third-party router.
        this.iThirdParty().aRouter(this.moduleService().currentActivity(),
                router);
    }


    @Override
    public void aRouter(CylafenCoreOnRouter router, SimpleNavigationCallback callback) {
        this.iThirdParty().aRouter(this.moduleService().currentActivity(),
                router, callback);
    }

    @Override
    public void aRouter(CylafenCoreOnRouter router, CylafenCoreOnResult onResult) {
        this.iThirdParty().aRouter(this.moduleService().currentActivity(),
                router,
                onResult);
    }

    @Override
    public void aRouter(CylafenCoreOnRouter router, SimpleNavigationCallback callback, CylafenCoreOnResult onResult) {
        this.iThirdParty().aRouter(this.moduleService().currentActivity(),
                router,callback,
                onResult);
    }

    @Override
    public void aRouteLogin() {
        // The three shorter aRouteLogin overloads fill the missing callbacks with null and end in
        // the two-argument form.
        this.aRouteLogin(null, null);
    }

    @Override
    public void aRouteLogin(SimpleNavigationCallback navigationCallback) {
        this.aRouteLogin(navigationCallback, null);
    }

    @Override
    public void aRouteLogin(CylafenCoreOnResult onResult) {
        this.aRouteLogin(null, onResult);
    }

    @Override
    public void aRouteLogin(SimpleNavigationCallback navigationCallback, CylafenCoreOnResult onResult) {
        // iAppAction() is called twice here, once for the check and once for the call, and each
        // call resolves the module service anew. The module name is passed as the loginRoute.
        if(this.iAppAction()!=null){
            this.iAppAction().goToUserLogin(getModuleName(), navigationCallback, onResult);
        }

    }

    @Override
    public void aRouteSelectBooks() {
        this.aRouteSelectBooks(null, null);
    }

    @Override
    public void aRouteSelectBooks(SimpleNavigationCallback navigationCallback) {
        this.aRouteSelectBooks(navigationCallback, null);
    }

    @Override
    public void aRouteSelectBooks(CylafenCoreOnResult onResult) {
        this.aRouteSelectBooks(null, onResult);
    }

    @Override
    public void aRouteSelectBooks(SimpleNavigationCallback navigationCallback, CylafenCoreOnResult onResult) {
        // As with login, nothing happens when no app action is registered. The module name is
        // passed as appListUri.
        if(this.iAppAction()!=null){
            this.iAppAction().goToSelectDigitalBooks(getModuleName(), navigationCallback, onResult);
        }
    }

    @Override
    public void aRoutePay(String... travelIds) {
        // travelIds is forwarded as the same array. A call with no ids passes an empty array, not
        // null.
        this.aRoutePay(null, null, travelIds);
    }

    @Override
    public void aRoutePay(SimpleNavigationCallback navigationCallback, String... travelIds) {
        this.aRoutePay(navigationCallback, null, travelIds);
    }

    @Override
    public void aRoutePay(CylafenCoreOnResult onResult, String... travelIds) {
        this.aRoutePay(null, onResult, travelIds);
    }

    @Override
    public void aRoutePay(SimpleNavigationCallback navigationCallback, CylafenCoreOnResult onResult, String... travelIds) {
        // When iAppAction() is null, this call and its callbacks are dropped without a log.
        if(this.iAppAction()!=null){
            this.iAppAction().goToAppPay(getModuleName(), navigationCallback, onResult, travelIds);
        }
    }
}
