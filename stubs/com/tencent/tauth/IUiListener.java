/*
 * Stand-in for the QQ sign-in SDK's listener type (com.tencent.tauth.IUiListener), which no
 * registry serves; the module only names the type.
 */
package com.tencent.tauth;

public interface IUiListener {
}
