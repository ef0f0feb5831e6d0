package velnora.com.tellarix.hidrateandroid.history.breakdown.detail
