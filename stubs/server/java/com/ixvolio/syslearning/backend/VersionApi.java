// Part of the stand-in for the app's backend (the real server cannot be had). Test source only.
package com.ixvolio.syslearning.backend;

import com.google.gson.JsonObject;

/**
 * The app update check (YouxueappActionDo.doGetNewVersions): Data {} when the sent version is
 * current, else the newer version's YouxueappUpdateEntity fields.
 */
public class VersionApi {
    private final AppVersions versions;

    public VersionApi(BackendState state) {
        this.versions = state.versions;
    }

    public void register(BackendServer server) {
        server.api("/api/YxApplicationVersion/GetNewVersions", this::getNewVersions);
    }

    /** AppID, VersionNumber. */
    Reply getNewVersions(ApiRequest r) {
        JsonObject newer = versions.newerThan(r.str("AppID"), r.str("VersionNumber"));
        return Reply.ok(newer == null ? new JsonObject() : newer);
    }
}
