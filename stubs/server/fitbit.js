// Stands in for the Fitbit Web API water-log calls of FitbitService (api.fitbit.com/1/...):
// served at http://127.0.0.1:1337/fitbit/1/, where the app's server setting moves that base URL.
// Water logs are kept per Fitbit user id and date in the "FitbitWaterLog" class.
const express = require('express');

module.exports = function fitbit() {
  const router = express.Router();
  const M = { useMasterKey: true };

  // Any bearer token is taken as the Fitbit user's own; a request without one is refused.
  router.use((req, res, next) => {
    if (!/^Bearer \S+/.test(req.get('Authorization') || '')) {
      return res.status(401).json({ errors: [{ errorType: 'invalid_token', message: 'Access token missing' }] });
    }
    next();
  });

  router.post('/user/:fitbitId/foods/log/water.json', async (req, res, next) => {
    try {
      const amount = Number(req.query.amount);
      const date = String(req.query.date || '');
      if (!Number.isFinite(amount) || !/^\d{4}-\d{2}-\d{2}$/.test(date)) {
        return res.status(400).json({ errors: [{ errorType: 'validation', message: 'amount and date (yyyy-MM-dd) are required' }] });
      }
      const log = new Parse.Object('FitbitWaterLog');
      await log.save({ fitbitUserId: req.params.fitbitId, date, amount, logId: Date.now() * 100 + Math.floor(Math.random() * 100) }, M);
      res.status(201).json({ waterLog: { amount, logId: log.get('logId') } });
    } catch (e) { next(e); }
  });

  router.get('/user/:fitbitId/foods/log/water/date/:date.json', async (req, res, next) => {
    try {
      const logs = await new Parse.Query('FitbitWaterLog').equalTo('fitbitUserId', req.params.fitbitId)
        .equalTo('date', req.params.date).ascending('createdAt').limit(1000).find(M);
      res.json({ waterLog: logs.map((l) => ({ amount: l.get('amount'), logId: l.get('logId') })) });
    } catch (e) { next(e); }
  });

  // Sets the amount of a stored water log (FitbitUtils.adjustFitbitSip: form amount, unit ml).
  router.post('/user/:fitbitId/foods/log/water/:logId.json', express.urlencoded({ extended: false }), async (req, res, next) => {
    try {
      const amount = Number(req.body.amount);
      if (!Number.isFinite(amount)) {
        return res.status(400).json({ errors: [{ errorType: 'validation', message: 'amount is required' }] });
      }
      const log = await new Parse.Query('FitbitWaterLog').equalTo('logId', Number(req.params.logId)).first(M);
      if (!log) return res.status(404).json({ errors: [{ errorType: 'not_found', message: 'No water log with this id' }] });
      await log.save({ amount }, M);
      res.json({ waterLog: { amount, logId: log.get('logId') } });
    } catch (e) { next(e); }
  });

  return router;
};
