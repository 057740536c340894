package io.swagger.client.model;

/** GET /api/preview/{applicationId}: whether the preview app must be updated first. */
public class PreviewApplicationPropertiesDTO {
    /**
     * A boxed Boolean, so null is possible as well as true and false.
     */
    private Boolean forceUpdate;

    public Boolean getForceUpdate() { return forceUpdate; }
}
