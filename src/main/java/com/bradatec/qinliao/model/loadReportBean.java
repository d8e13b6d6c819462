package com.bradatec.qinliao.model;

/**
 * One report entry of GET /universal-application/report/loadReport. The app reads none of its fields.
 */
public class loadReportBean {
}
