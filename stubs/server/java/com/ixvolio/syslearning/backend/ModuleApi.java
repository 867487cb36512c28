// Part of the stand-in for the app's backend (the real server cannot be had). Test source only.
package com.ixvolio.syslearning.backend;

import com.google.gson.JsonObject;

/**
 * The home's calls answered from {@link Modules}: a book's units, a unit's module tiles, the
 * latest package of a module and its update check, and the module zips as static files
 * (GET /files/modules/..., served like the book zips).
 */
public class ModuleApi {
    private final Books books;
    private final Modules modules;

    public ModuleApi(BackendState state) {
        this.books = state.books;
        this.modules = state.modules;
    }

    public void register(BackendServer server) {
        server.api("/Api/YxDataHand/GetCatalogueLists", r -> Reply.ok(modules.units(r.str("BookID"))));
        server.api("/Api/YxDataHand/GetModuleConfigurationByFirstIDSecondID", r ->
                Reply.ok(modules.moduleList(r.str("BookID"), r.str("FirstTitleID"), r.str("SecondTitleID"))));
        server.api("/Api/YxDataHand/GetModularLatestVersion", r -> packageReply(
                modules.latest(r.str("BookID"), r.str("ModuleID"), r.str("FirstTitleID"), r.str("SecondTitleID"))));
        server.api("/Api/YxDataHand/GetModularUpdate", r -> updateReply(modules.newerThan(r.str("BookID"),
                r.str("ModuleID"), r.str("FirstTitleID"), r.str("SecondTitleID"), r.str("ModuleVersion"))));
        server.api("/api/YxCourse/GetExerciseBookUpdate", r -> updateReply(
                modules.newerThan(r.str("CourseID"), r.str("ModuleID"), null, null, r.str("Version"))));
        server.route(null, Modules.ZIP_PATH, exchange -> BookFiles.serve(exchange,
                modules.zip(exchange.getRequestURI().getPath().substring(Modules.ZIP_PATH.length())), "application/zip"));
    }

    /** Data {MD5, ModuleAddress, ModuleVersion}, or a failure when there is no such module. */
    static Reply packageReply(Books.ModulePackage p) {
        if (p == null) {
            return Reply.fail("未找到该模块的资源");
        }
        JsonObject o = new JsonObject();
        o.addProperty("MD5", p.md5);
        o.addProperty("ModuleAddress", p.moduleAddress);
        o.addProperty("ModuleVersion", p.moduleVersion);
        return Reply.ok(o);
    }

    /** The newer package, or empty Data when the app has the latest (the app reads that as "no update"). */
    private static Reply updateReply(Books.ModulePackage p) {
        return p == null ? Reply.ok((String) null) : packageReply(p);
    }
}
