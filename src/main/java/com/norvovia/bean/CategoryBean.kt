/*
 * A class with no fields or methods, so its instances carry no data and compare by identity.
 */
package com.norvovia.bean

class CategoryBean
