/*
 * Serializable record of a vehicle and its policy data: car identity, two parallel blocks of
 * policy number, year and dates, coverage and deductible amounts, driver names and claim history.
 * All fields are public and have no initialiser, so anything unset is null.
 */
package obvovia.com.samuggi.model;

import java.io.Serializable;

public class CarDetail implements Serializable {

     public String carbrand;
     public String carbrandmodel;
     public String carmodel;
     public String chassisno;
     public String color;
     public String engineno;
     public String carprovince;
     public String licenseno;

     /**
      * The policy number, year and two date fields repeat under the cdf and vdf prefixes below as
      * matching groups of four, so a change to one group usually belongs in the other too.
      */
     public String cdfpolicyno;
     public String cdfyear;
     public String cdfeffectivedate;
     public String cdfexpirydate;


     public String vdfpolicyno;
     public String vdfyear;
     public String vdfeffectivedate;
     public String vdfexpirydate;

     public String servicename;
     public String agentname;

     public String coveracc;
     public String coverflood;
     public String coverft;
     public String coverloss;
     public String coverod;
     public String covertpbiacc;
     public String covertpbiperson;
     public String covertppd;
     public String ddtppd;
     public String deduct;

     public String countclaim;
     public String typeinsured;
     public String voluntarycode;

     public String covermv01dv1;
     public String covermv01dv4;
     public String covermv01pg1;
     public String covermv01pg4;
     public String covermv02;
     public String covermv03;

     public String fullname;
     public String usage;
     public String flagaccessory;
     public String flagoption;

     public String drv1Name;
     public String drv2Name;
     public String carweight;
     public String extplancode;
     public String modelyear;
     public String suminsure;
     public String totalpremium;
     /**
      * This is the only array field, and it is null until assigned, so check it before iterating.
      */
     public String[] hisclaim;
     public String resultscheckcar;


}
