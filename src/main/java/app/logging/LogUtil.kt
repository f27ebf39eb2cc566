/*
 * Lets code in this package use util.Logger under the name LogUtil.
 */
package app.logging

typealias LogUtil = util.Logger
