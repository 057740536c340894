/*
 * Stand-in for the Storefront SDK's MailingAddress response class.
 */
package storefront;

public class MailingAddress extends graphql.ResponseNode {
}
