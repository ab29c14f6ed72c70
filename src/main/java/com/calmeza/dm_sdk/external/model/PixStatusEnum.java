package com.calmeza.dm_sdk.external.model;

import B2.b_2;

public enum PixStatusEnum {
   /**
    * Annotation values are the constant names in lower case.
    */
   @b_2("created")
   CREATED,
   @b_2("paid")
   PAID,
   @b_2("refunding")
   REFUNDING,
   @b_2("refunded")
   REFUNDED;
}
