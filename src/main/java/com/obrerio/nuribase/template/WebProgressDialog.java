package com.obrerio.nuribase.template;

/**
 * Progress dialog for web pages; GameActivity only holds a field of this type.
 */
public class WebProgressDialog
{
}
