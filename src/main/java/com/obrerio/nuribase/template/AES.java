package com.obrerio.nuribase.template;

/**
 * AES helper; GameActivity only holds a field of this type.
 */
public class AES
{
}
