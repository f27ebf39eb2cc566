/*
 * An empty marker interface with no members to implement.
 */
package crypto

interface CryptoSettings
