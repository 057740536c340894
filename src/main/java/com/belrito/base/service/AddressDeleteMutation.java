/*
 * Writes the Storefront customerAddressDelete field into a mutation. The token and address id
 * given at construction become its quoted arguments, and the answer selects the deleted id and the
 * user errors.
 */
package com.belrito.base.service;

import graphql.NodeId;
import querybuilder.UserModel;
import storefront.MutationDefinition;
import storefront.MutationQuery;

/** The mutation that deletes one of the signed-in customer's addresses. */
public final class AddressDeleteMutation implements MutationDefinition {
    public final NodeId addressId;
    public final String customerAccessToken;

    public AddressDeleteMutation(NodeId addressId, String customerAccessToken) {
        this.addressId = addressId;
        this.customerAccessToken = customerAccessToken;
    }

    @Override
    public void defineMutation(MutationQuery mutation) {
        mutation.addField("customerAddressDelete");
        // The arguments follow the field name directly, so for token t and id a the text reads
        // customerAddressDelete(customerAccessToken:"t",id:"a").
        mutation.builder.append("(customerAccessToken:");
        UserModel.appendQuoted(mutation.builder, customerAccessToken);
        mutation.builder.append(",id:");
        UserModel.appendQuoted(mutation.builder, addressId.value);
        mutation.builder.append("){deletedCustomerAddressId,customerUserErrors{code,field,message}}");
    }
}
