// Stand-in for the crash reporter's (Bugsnag's) app data of a session, under its R8 name.
package com.bugsnag.android;

public class f {
    public final String id;
    public final String releaseStage;
    public final String version;
    public final String packageName;
    public final String codeBundleId;
    public final String buildUuid;
    public final String type;
    public final Integer versionCode;

    public f(String id, String releaseStage, String version, String packageName, String codeBundleId, String buildUuid, String type, Integer versionCode) {
        this.id = id;
        this.releaseStage = releaseStage;
        this.version = version;
        this.packageName = packageName;
        this.codeBundleId = codeBundleId;
        this.buildUuid = buildUuid;
        this.type = type;
        this.versionCode = versionCode;
    }
}
