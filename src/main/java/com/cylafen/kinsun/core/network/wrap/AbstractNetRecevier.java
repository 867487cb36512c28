/*
 * Serves a response from a local cache when it can, and otherwise hands control to the subclass,
 * then reports the outcome to a listener. run() builds a cache key from the subclass's request
 * description and URL and looks it up in memory, then on disk. A valid hit goes straight to
 * onCompleteReady. A miss calls runAction(). The doGet/doPost/doOssUpload helpers build a request
 * with this object as its RequestCallback, so onComplete and onFailed come back here.
 * onCompleteReady saves network results to both caches when expire is positive, copies the
 * response into the public fields and picks getDataSuccess, getDataNothing or getDatafailed, each
 * of which notifies the listener if one is set.
 */
package com.cylafen.kinsun.core.network.wrap;

import android.content.Context;
import android.os.Build;
import android.util.Log;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.util.SparseIntArray;
import android.util.SparseLongArray;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.cylafen.kinsun.core.loading.LoadingInterface;
import com.cylafen.kinsun.core.loading.NothingLoading;
import com.cylafen.kinsun.core.network.CoreGetRequest;
import com.cylafen.kinsun.core.network.CoreOssUploadRequest;
import com.cylafen.kinsun.core.network.CorePostRequest;
import com.cylafen.kinsun.core.network.HttpGetRequest;
import com.cylafen.kinsun.core.network.HttpNetDesc;
import com.cylafen.kinsun.core.network.HttpPostRequest;
import com.cylafen.kinsun.core.network.internal.BaseRequestBuilder;
import com.cylafen.kinsun.core.network.internal.RequestCallback;
import com.cylafen.kinsun.core.network.internal.ResponseCache;
import com.cylafen.kinsun.core.network.internal.ResponseCacheDesc;
import com.cylafen.kinsun.core.network.internal.ResponseDiskCache;
import com.cylafen.kinsun.core.network.internal.ResponseEntity;
import com.cylafen.kinsun.core.util.MD5Utils;

import java.io.File;
import java.io.Serializable;
import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Date;
import java.util.Map;

/**
 *
 * 网络交互的抽象类,各个子类负责返回entity
 */
public abstract class AbstractNetRecevier implements Runnable, RequestCallback {
	/**
	 * Any object the caller wants to carry along with this request; it is returned by getObj and
	 * not read anywhere else here.
	 */
	private Object obj;

	public Object getObj() {
		return obj;
	}

	/**
     * 设置obj
     * @param  obj
     * @return this
     */
	public AbstractNetRecevier setObj(Object obj) {
		this.obj = obj;
		return this;
	}

	/**
	 * 获取请求内容对象
	 * 
	 * @return HttpNetDesc
	 */
	public abstract HttpNetDesc getEntity();

	/**
	 * 获得网络请求url，不包含功能名称
	 * 
	 * @return
	 */
	public abstract String getUrl();

	/**
	 * 处理网络请求结果
	 * 
	 */
	public abstract void runAction();

	/**
	 * 返回服务器请求时间
	 */
	public long netTime = -1;

	/**
	 * 缓存有效时长
	 */
	public long expire = -1;
	/**
	 * Gates every cache operation, not only the disk tier: when false, getCacheContent returns
	 * null and saveCacheContent and clearCacheContent return at once, so the memory map is skipped
	 * too.
	 */
	public boolean enableDisk;// 是否放到磁盘缓存

	/**
	 * May stay null; each notify method checks it before calling.
	 */
	private NetSuccessFailedListener listener;

	public AbstractNetRecevier setListener(NetSuccessFailedListener listener) {
		this.listener = listener;
		return this;
	}

	/**
	 * Defaults to a non-null loader so the request builders get one even if setLoadingDialog is
	 * never called.
	 */
	private LoadingInterface loading = new NothingLoading();

	public AbstractNetRecevier setLoadingDialog(LoadingInterface loading) {
		this.loading = loading;
		return this;
	}

	/**
	 * These flags are copied unchanged into the request builders; the rest GET branch passes only
	 * isOrigin, and the Map and Serializable doPost overloads pass all but isOrigin.
	 */
	private boolean isWrap = true;
	private boolean isOrigin = false;
	private boolean isGzip = false;
	private boolean isEncrypt = false;

	public AbstractNetRecevier setDataWrap(boolean isWrap) {
		this.isWrap = isWrap;
		return this;
	}

	public AbstractNetRecevier setDataOrigin(boolean isOrigin) {
		this.isOrigin = isOrigin;
		return this;
	}

	public AbstractNetRecevier setDataGzip(boolean isGzip) {
		this.isGzip = isGzip;
		return this;
	}

	public AbstractNetRecevier setDataEncrypt(boolean isEncrypt) {
		this.isEncrypt = isEncrypt;
		return this;
	}

	/**
	 * expire is in milliseconds because it is added to System.currentTimeMillis(). A negative
	 * value makes run() skip the cache. Zero still lets run() read the cache but never saves,
	 * since saving needs expire > 0.
	 */
	public AbstractNetRecevier setCacheExpire(long expire,boolean enableDisk) {
		this.expire = expire;
		this.enableDisk = enableDisk;
		return this;
	}

	@Override
	public void onStart() {
		// 发送开始
	}

	@Override
	public void onComplete(ResponseEntity data) {
		// 发送成功
		onCompleteReady(data, true);
	}

	/**
	 * isNet2LocalCache is true for a network response and false for a cache hit, so a cached
	 * entity is not saved again with a new expiry.
	 */
	public void onCompleteReady(ResponseEntity data, boolean isNet2LocalCache) {
		if (isNet2LocalCache && expire > 0) {
			saveCacheContent(data);
		}

		// The fields are copied before the branch below so listener callbacks can read them;
		// Message and ErrorMsg both come from getErrorMsg().
		this.netTime = data.getNetTime();
		this.Success = data.isSuccess();
		this.Origin = data.getOrigin();
		this.RequestID= data.getRequestID();
		this.Data=data.getData();
		this.Message=data.getErrorMsg();
		this.ErrorCode=data.getErrorCode();
		this.ErrorMsg=data.getErrorMsg();
		this.SystemTime=data.getSystemTime();
		// Data is a String, so an empty string or the literal text "null" counts as empty data
		// here.
		if (isEmpty(data) || isEmpty(data.getData())) {
			doEmptyDataMessage(data);
		} else {
			getDataSuccess(data.getData());
		}
	}

	/**
	 * Relies on Success having been set from the response just before; a successful but empty
	 * reply goes to getDataNothing, a failed one to getDatafailed with the server message.
	 */
	private void doEmptyDataMessage(ResponseEntity data) {
		if (Success) {
			getDataNothing(data.getData());
		} else {
			getDatafailed(ErrorMsg);
		}
	}

	/**
	 * Transport-level failure path; getDatafailed also drops any cached entry for this request's
	 * key.
	 */
	@Override
	public void onFailed(String errorMsg) {
		// 发送出错
		Log.e("HH", "onFailed:----------   errorMsg: " + errorMsg);
		getDatafailed(errorMsg);

	}

	/**
	 * Decides between a cached answer and a live request; on a hit, runAction() is not called at
	 * all.
	 */
	@Override
	public void run() {
		// 用于检查缓存
		// 缓存时长小于零，直接加载，不缓存
		//防止缓存意外错误
		try {
			// Negative expire bypasses both lookup and key building.
			if (expire < 0) {
				runAction();
				return;
			}
			String key = getCacheKey();

			if (key == null) {
				// 这里由不同子类处理
				runAction();
				return;
			}

			// Null means disk caching is off, no entry exists, or the entry had expired and was
			// removed.
			ResponseEntity memo = getCacheContent(key);
			if (memo == null) {
				// 缓存为空，直接加载，缓存结果
				runAction();
				return;
			}

			// Passing false keeps the hit from being re-saved, so its expiry window is not
			// extended by reading it.
			onCompleteReady(memo, false);
		} catch (Exception e) {
			runAction();
		}
	}

	/**
	 * 根据getCacheKey来获取缓存
	 * 
	 * @param cacheKey
	 * @return
	 */
	protected ResponseEntity getCacheContent(String cacheKey) {
		// Checks memory first. An expired memory entry is removed and the disk is checked next. A
		// valid disk entry is copied into memory so the next lookup stays in memory. An expired
		// disk entry is removed. The >= test keeps an entry valid up to and including its
		// expiredTime millisecond.
		ResponseCacheDesc desc;
		if (!enableDisk) {
			return null; // 用户可以禁用磁盘缓存
		}
		desc = ResponseCache.ResponseHttpCache.httpCache.get(cacheKey);
		if (desc != null) {
			// 如果内存缓存中存在
			if (desc.expiredTime >= System.currentTimeMillis()) {
				// 如果缓存没有失效，则直接返回，否则清除缓存
				// 缓存有效
				return desc.loadContent;
			} else {
				ResponseCache.ResponseHttpCache.httpCache.remove(cacheKey);
			}
		}

		desc = ResponseDiskCache.ResponseHttpCache.getDiskCache().get(cacheKey);
		if (desc != null) {
			// 如果磁盘缓存中存在
			if (desc.expiredTime >= System.currentTimeMillis()) {
				// 如果缓存没有失效，则直接返回，否则清除缓存
				// 缓存有效
				ResponseCache.ResponseHttpCache.httpCache.put(cacheKey,	desc);// 同时会存在内存中
				return desc.loadContent;
			} else {
				ResponseDiskCache.ResponseHttpCache.getDiskCache().remove(cacheKey);
				return null;
			}
		}
		return null;
	}

	/**
	 * 根据cacheKey来删除缓存内容
	 * 
	 * @param cacheKey
	 */
	protected void clearCacheContent(String cacheKey) {
		// Removes the key from both tiers, and does nothing when enableDisk is false.
		ResponseCacheDesc desc;
		if (!enableDisk) {
			return; // 用户可以禁用磁盘缓存
		}
		desc = ResponseCache.ResponseHttpCache.httpCache.get(cacheKey);
		if (desc != null) {
			// 如果内存缓存中存在
			ResponseCache.ResponseHttpCache.httpCache.remove(cacheKey);
		}
		desc = ResponseDiskCache.ResponseHttpCache.getDiskCache().get(cacheKey);
		if (desc != null) {
			// 如果磁盘缓存中存在
			ResponseDiskCache.ResponseHttpCache.getDiskCache().remove(cacheKey);
		}
	}

	/**
	 * 增加一个缓存
	 * 
	 * @param responseEntity
	 */
	protected void saveCacheContent(ResponseEntity responseEntity) {
		// Writes the same content and expiry to both tiers, reusing an existing descriptor if one
		// is stored. Example: expire 30000 saved at time 1000000 gives expiredTime 1030000 in
		// memory and on disk.
		if (!enableDisk) {
			return; // 用户可以禁用磁盘缓存
		}
		String key = getCacheKey();
		if (key == null) {
			// 这里由不同子类处理
			return;
		}
		ResponseCacheDesc desc;
		desc = ResponseCache.ResponseHttpCache.httpCache.get(key);
		if (desc == null) {
			desc = new ResponseCacheDesc();
		}
		desc.loadContent = responseEntity;
		desc.expiredTime = System.currentTimeMillis() + expire;
		ResponseCache.ResponseHttpCache.httpCache.put(key, desc);

		desc = ResponseDiskCache.ResponseHttpCache.getDiskCache().get(key);
		if (desc == null) {
			desc = new ResponseCacheDesc();
		}
		desc.loadContent = responseEntity;
		desc.expiredTime = System.currentTimeMillis() + expire;
		ResponseDiskCache.ResponseHttpCache.getDiskCache().put(key, desc);
	}

	// 缓存的内容
	private String cacheKey;

	/**
	 * 根据请求方式获取cache
	 * 
	 * @return
	 */
	protected String getCacheKey() {
		// Memoizes the first non-null key in cacheKey, so later changes to the entity do not
		// change it; null results are not memoized and are rebuilt on every call.
		try {
			if (cacheKey != null) {
				return cacheKey;
			}
			// Stays empty when there is no flag data, so the key then depends only on the URL and
			// the payload.
			String flagData = "";// 用于对某一次请求加到key上，
			if (getEntity().getFlagData() != null	&& !getEntity().getFlagData().isEmpty()) {
				flagData = InnerGson.mGson.toJson(getEntity().getFlagData());
			}

			String cache = null;
			// Method names are compared case-sensitively against lowercase "get" and "post"; any
			// other value yields null, which disables caching for this request.
			if ("get".equals(getEntity().getHttpMethod())) {
				String keyValue = getUrl() + flagData;
				cache = MD5Utils.getStringMD5(keyValue);
			} else if ("post".equals(getEntity().getHttpMethod())) {
				// For POST the first non-null payload wins, in the order JsonObject data, map
				// data, serializable data, and each needs a function name; otherwise the key falls
				// back to URL plus flag data, like GET.
				if (getEntity().getData() != null && getEntity().getFunctionName() != null) {
					String keyValue = getUrl() + getEntity().getData().toString() + flagData + getEntity().getFunctionName();
					cache = MD5Utils.getStringMD5(keyValue);
				} else if (getEntity().getMapData() != null	&& getEntity().getFunctionName() != null) {
					String keyValue = getUrl()+ InnerGson.mGson.toJson(getEntity().getMapData())+ flagData+ getEntity().getFunctionName();
					cache = MD5Utils.getStringMD5(keyValue);
				} else if (getEntity().getSerilData() != null && getEntity().getFunctionName() != null) {
					String keyValue = getUrl() + InnerGson.mGson.toJson(getEntity().getSerilData())+ flagData+ getEntity().getFunctionName();
					cache = MD5Utils.getStringMD5(keyValue);
				} else {
					String keyValue = getUrl() + flagData;
					cache = MD5Utils.getStringMD5(keyValue);
				}

			} else {
				return null;
			}
			cacheKey = cache; // 在第一次出现这么耗时后，应该把key缓存起来

			return cache;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * A null or empty functionName selects CoreGetRequest with all settings and flag data. A
	 * non-empty one selects HttpGetRequest with only isOrigin, the callback and the base URL.
	 */
	public void doGet(Context cl, String functionName, boolean ttShowDialog) {
		BaseRequestBuilder mRequestBuilder;
		if (isEmpty(functionName)) {
			// 用get发送信息
			mRequestBuilder = new CoreGetRequest(cl)
					.setFuncName(functionName).setShowDialog(ttShowDialog)
					.setDialogLoading(loading).isWrap(this.isWrap)
					.isGzip(this.isGzip).isEncrypt(this.isEncrypt)
					.isOrigin(this.isOrigin).setData((JsonObject) null)
					.setData((Map<String, String>) null)
					.setData((Serializable) null)
					.setFlagData(getEntity().getFlagData()).requestCallback(this).baseUrl(getUrl());
		} else {
			// 用rest get发送信息
			mRequestBuilder = new HttpGetRequest(cl)
					.isOrigin(this.isOrigin).requestCallback(this)
					.baseUrl(getUrl());
		}
		// Results arrive later through onComplete or onFailed on this object.
		mRequestBuilder.start();
	}

	/**
	 * Same choice as doGet: empty functionName uses CorePostRequest, otherwise HttpPostRequest.
	 * All three payload setters are given null, so no body data is sent.
	 */
	public void doPost(Context cl, String functionName, boolean ttShowDialog) {
		BaseRequestBuilder mRequestBuilder;
		if (isEmpty(functionName)) {
			// 用post发送信息
			mRequestBuilder = new CorePostRequest(cl)
					.setFuncName(functionName).setShowDialog(ttShowDialog)
					.setDialogLoading(loading).isWrap(this.isWrap)
					.isGzip(this.isGzip).isEncrypt(this.isEncrypt)
					.isOrigin(this.isOrigin).setData((JsonObject) null)
					.setData((Map<String, String>) null)
					.setData((Serializable) null)
					.setFlagData(getEntity().getFlagData()).requestCallback(this).baseUrl(getUrl());
		} else {
			// 用rest post发送信息
			mRequestBuilder = new HttpPostRequest(cl)
					.setFuncName(functionName).setShowDialog(ttShowDialog)
					.setDialogLoading(loading).isWrap(this.isWrap)
					.isGzip(this.isGzip).isEncrypt(this.isEncrypt)
					.isOrigin(this.isOrigin).setData((JsonObject) null)
					.setData((Map<String, String>) null)
					.setData((Serializable) null)
					.setFlagData(getEntity().getFlagData()).requestCallback(this).baseUrl(getUrl());
		}
		mRequestBuilder.start();
	}

	/**
	 * 用于传递JsonObject
	 * @param cl
	 * @param functionName
	 * @param jsonObject
	 * @param ttShowDialog
	 */
	public void doPost(Context cl, String functionName, JsonObject jsonObject, boolean ttShowDialog) {
		// Sends jsonObject as the payload and explicitly nulls the map and serializable payloads
		// so only one kind of data is set.
		BaseRequestBuilder mRequestBuilder;
		if (isEmpty(functionName)) {
			// 用post发送信息
			mRequestBuilder = new CorePostRequest(cl).setFuncName(functionName).setShowDialog(ttShowDialog)
					.setDialogLoading(loading).isWrap(this.isWrap).isGzip(this.isGzip).isEncrypt(this.isEncrypt)
					.isOrigin(this.isOrigin).setData(jsonObject)
					.setData((Map<String, String>) null)
					.setData((Serializable) null)
					.setFlagData(getEntity().getFlagData()).requestCallback(this).baseUrl(getUrl());
		} else {
			// 用rest post发送信息
			mRequestBuilder = new HttpPostRequest(cl).setFuncName(functionName).setShowDialog(ttShowDialog)
					.setDialogLoading(loading).isWrap(this.isWrap)
					.isGzip(this.isGzip).isEncrypt(this.isEncrypt)
					.isOrigin(this.isOrigin).setData(jsonObject)
					.setData((Map<String, String>) null)
					.setData((Serializable) null)
					.setFlagData(getEntity().getFlagData()).requestCallback(this).baseUrl(getUrl());
		}
		mRequestBuilder.start();
	}

	/**
	 * 用于data数据为Map数据
	 * @param context
	 * @param functionName
	 * @param ttShowDialog
	 * @param mapData
	 */
	public void doPost(Context context, String functionName, boolean ttShowDialog, Map<String, String> mapData) {

		// Map payload variant; the other two payload kinds are set to null, and isOrigin is not
		// passed to either builder.
		BaseRequestBuilder baseRequestBuilder;
		if (isEmpty(functionName)) {
			// 用post 发送信息
			baseRequestBuilder = new CorePostRequest(context).setFuncName(functionName).setShowDialog(ttShowDialog)
						.setDialogLoading(loading).isWrap(this.isWrap).isGzip(this.isGzip).isEncrypt(this.isEncrypt)
						.setData((JsonObject) null)
						.setData(mapData)
						.setData((Serializable) null)
						.setFlagData(getEntity().getFlagData()).requestCallback(this).baseUrl(getUrl());
		}else{
			// 用rest post发送信息
			baseRequestBuilder = new HttpPostRequest(context).setFuncName(functionName).setShowDialog(ttShowDialog)
					.setDialogLoading(loading).isWrap(this.isWrap)
					.isGzip(this.isGzip).isEncrypt(this.isEncrypt)
					.setData((JsonObject) null)
					.setData(mapData)
					.setData((Serializable) null)
					.setFlagData(getEntity().getFlagData()).requestCallback(this).baseUrl(getUrl());
		}
		baseRequestBuilder.start();

	}




	/**
	 * 用于传递Serializable
	 * @param context
	 * @param functionName
	 * @param ttShowDialog
	 * @param serializableData
	 */
	public void doPost(Context context, String functionName, boolean ttShowDialog, Serializable serializableData) {

		// Serializable payload variant; JsonObject and map payloads are set to null, and isOrigin
		// is not passed.
		BaseRequestBuilder mRequestBuilder;
		if (isEmpty(functionName)) {
			// 用post 发送信息
			mRequestBuilder = new CorePostRequest(context).setFuncName(functionName).setShowDialog(ttShowDialog)
						.setDialogLoading(loading).isWrap(this.isWrap).isGzip(this.isGzip).isEncrypt(this.isEncrypt)
						.setData((JsonObject) null)
						.setData((Map<String, String>)null)
						.setData(serializableData)
						.setFlagData(getEntity().getFlagData()).requestCallback(this).baseUrl(getUrl());
		} else {
			// 用rest post发送信息
			mRequestBuilder = new HttpPostRequest(context).setFuncName(functionName).setShowDialog(ttShowDialog)
					.setDialogLoading(loading).isWrap(this.isWrap)
					.isGzip(this.isGzip).isEncrypt(this.isEncrypt)
					.setData((JsonObject) null)
					.setData((Map<String, String>) null)
					.setData(serializableData)
					.setFlagData(getEntity().getFlagData()).requestCallback(this)
					.baseUrl(getUrl());
		}
		mRequestBuilder.start();
	}

	/**
	 * 用于上传到oss服务器 此时传递的functionName 为null
	 * 
	 * @param context
	 * @param file
	 * @param ttShowDialog
	 */
	public void doOssUpload(Context context, File file, boolean ttShowDialog) {

		// No branch on a function name: always builds a CoreOssUploadRequest for the given file,
		// with function name null and no payload data.
		BaseRequestBuilder mRequestBuilder;
			// 上传到oss服务器
			mRequestBuilder = new CoreOssUploadRequest(context,file).setFuncName(null).setShowDialog(ttShowDialog)
					.setDialogLoading(loading).isWrap(this.isWrap)
					.isGzip(this.isGzip).isEncrypt(this.isEncrypt)
					.setData((JsonObject) null)
					.setData((Map<String, String>) null)
					.setData((Serializable) null)
					.setFlagData(getEntity().getFlagData()).requestCallback(this)
					.baseUrl(getUrl());
		mRequestBuilder.start();
	}
	/**
	 * 用于上传
	 * @param context
	 * @param file
	 * @param ttShowDialog
	 */
	public void doUpload(Context context, File file, boolean ttShowDialog) {
	}



	/**
	 * Holder class so this plain Gson is created on first use; its compact JSON output feeds cache
	 * keys, and pretty-printed output would change those keys.
	 */
	private static class InnerGson {
		static final Gson mGson = new Gson();
	}

	/**
	 * Created lazily by getGson with pretty printing, and used only for parsing in fromType.
	 */
	private Gson gson;

	public Gson getGson() {
		if (gson == null) {
			gson = new GsonBuilder().setPrettyPrinting().create();
		}
		return gson;
	}

	/**
	 * Uses the Type declared by the entity, else parses as String. The cast to T is unchecked, so
	 * a wrong target type fails at the caller's assignment, not here.
	 */
	public <T> T fromType(String json) {
		if (getEntity() != null && getEntity().getType() != null) {
			return getGson().fromJson(json, getEntity().getType());
		}
		// 假如没有指定type，则默认为string
		return (T) getGson().fromJson(json, String.class);
	}

	/**
	 * netTime is -1 until a response has been handled, which gives a Date one millisecond before
	 * the epoch.
	 */
	public Date getNetDate() {
		Date Date = new Date();
		Date.setTime(netTime);
		return Date;
	}

    /**
     * 网络访问状态
     */
	public boolean Success;
	/**
	 * These public fields are overwritten by each onCompleteReady and keep the previous values
	 * until then.
	 */
	public String Origin;
	public String Data;
	public String RequestID;
	public String Message;
	public String ErrorCode;
	public String ErrorMsg;
	public String SystemTime;

	/**
	 * Clears this request's cache entry before notifying so a failed answer is not served again;
	 * listener exceptions are caught and printed so they do not escape into the request callback.
	 */
	protected void getDatafailed(String msg) {
		String key = getCacheKey();
		clearCacheContent(key);

		try {
			if (listener!= null) {
				listener.onFailed(this, this.getUrl(), msg);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * A successful but empty reply is reported through the listener's onFailed, with the response
	 * data as the message.
	 */
	protected void getDataNothing(String msg) {
		try {
			if (listener!= null) {
				listener.onFailed(this, this.getUrl(), msg);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Listener exceptions are caught so a failing callback does not reach the request code that
	 * called back.
	 */
	protected void getDataSuccess(String msg) {
		try {
			if (listener!= null) {
				listener.onSuccess(this, this.getUrl(), msg);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 判断实体类是否为空对象
	 * 
	 * @param obj
	 * @return boolean [true 表示为空, false 表示非空]
	 */
	public boolean isEmpty(Object obj) {
		if (obj == null)
			return true;
		if (obj instanceof String && obj.toString().length() == 0) {
			return true;
		}
		// Treats the four-character text "null" as empty, so a body of that text takes the
		// empty-data branch.
		if (obj instanceof String && "null".equals(obj + ""))
			return true;
		// && binds tighter than ||, so each type test is paired with its own size check.
		if (obj.getClass().isArray() && Array.getLength(obj) == 0
				|| obj instanceof Collection
				&& ((Collection<?>) obj).isEmpty()
				|| obj instanceof Map && ((Map<?, ?>) obj).isEmpty()
				|| obj instanceof SparseArray
				&& ((SparseArray<?>) obj).size() == 0
				|| obj instanceof SparseBooleanArray
				&& ((SparseBooleanArray) obj).size() == 0
				|| obj instanceof SparseIntArray
				&& ((SparseIntArray) obj).size() == 0)
			return true;
		// SparseLongArray exists only from API level 18, so the version check runs first and keeps
		// older devices from touching the class.
		if (Build.VERSION.SDK_INT >= 18 && obj instanceof SparseLongArray
				&& ((SparseLongArray) obj).size() == 0)// JELLY_BEAN_MR2
			return true;

		return false;
	}

	private void log(String name) {
		log(name, null);
	}

	private void log(String type, Object entity) {
	}


}
