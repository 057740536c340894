package io.swagger.client.model;

/** A loyalty provider's answer: the customer's loyalty token and the shop's secret. */
public class GrowaveLoyaltyInitResponseDTO {
    private String token;
    private String secret;

    /**
     * a() returns the token and b() the secret.
     */
    public String a() { return token; }

    public String b() { return secret; }
}
