package io.swagger.client.model;

/** A loyalty provider's answer: the customer's loyalty token. */
public class YotpoLoyaltyInitResponseDTO {
    private String token;

    /**
     * a() returns the token; this answer holds no secret.
     */
    public String a() { return token; }
}
