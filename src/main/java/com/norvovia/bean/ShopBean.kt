/*
 * A class with no fields or methods; instances carry no data and compare by identity.
 */
package com.norvovia.bean

class ShopBean
