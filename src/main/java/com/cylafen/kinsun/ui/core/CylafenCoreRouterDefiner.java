/*
 * Declares four navigation families: a generic route built from a CylafenCoreOnRouter, login, book
 * selection, and pay with variable options. In CylafenCoreInterceptor the generic route goes
 * through iThirdParty(), and the other three go through iAppAction(), keyed by the module name.
 */
package com.cylafen.kinsun.ui.core;

import com.cylafen.kinsun.core.CylafenCoreOnResult;
import com.cylafen.kinsun.core.CylafenCoreOnRouter;
import com.cylafen.kinsun.core.application.SimpleNavigationCallback;

/**
 * Navigation entry points. The shorter overloads pass null for the callback or result they leave
 * out, as CylafenCoreInterceptor does.
 */
public interface CylafenCoreRouterDefiner {

    void aRouter(CylafenCoreOnRouter onRouter);
    void aRouter(CylafenCoreOnRouter onRouter, SimpleNavigationCallback callback);
    void aRouter(CylafenCoreOnRouter onRouter, CylafenCoreOnResult onResult);
    void aRouter(CylafenCoreOnRouter onRouterData, SimpleNavigationCallback callback, CylafenCoreOnResult onResult);

    void aRouteLogin();
    /**
     * A bare aRouteLogin(null) matches both single-argument overloads and does not compile, so
     * callers cast the null to the intended type.
     */
    void aRouteLogin(SimpleNavigationCallback callback);
    void aRouteLogin(CylafenCoreOnResult onResult);
    void aRouteLogin(SimpleNavigationCallback callback, CylafenCoreOnResult onResult);

    void aRouteSelectBooks();
    void aRouteSelectBooks(SimpleNavigationCallback callback);
    void aRouteSelectBooks(CylafenCoreOnResult onResult);
    void aRouteSelectBooks(SimpleNavigationCallback callback, CylafenCoreOnResult onResult);


    /**
     * Calling with no options passes an empty array, not null.
     */
    void aRoutePay(String ... payOption);
    void aRoutePay(SimpleNavigationCallback callback, String... payOption);
    void aRoutePay(CylafenCoreOnResult onResult, String... payOption);
    void aRoutePay(SimpleNavigationCallback callback, CylafenCoreOnResult onResult, String... payOption);

}
