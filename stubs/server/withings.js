// Stands in for the Withings API calls of WithingsUtils and of the withingstoken cloud function
// (wbsapi.withings.net/v2/...): served at http://127.0.0.1:1337/withings/, where the app's server
// setting moves that base URL and where that cloud function sends its token call. Withings
// answers HTTP 200 with its own status (0 = success) and the data under "body".
// Tokens are kept in the "WithingsToken" class, steps per Withings user id and date in "WithingsActivity".
const crypto = require('crypto');
const express = require('express');

module.exports = function withings() {
  const router = express.Router();
  const M = { useMasterKey: true };
  router.use(express.urlencoded({ extended: false }));

  // action=requesttoken: hands out a new token for a new Withings user id (any code is accepted).
  router.post('/v2/oauth2', async (req, res, next) => {
    try {
      if (req.body.action !== 'requesttoken' || !req.body.code) return res.json({ status: 503, error: 'Invalid params' });
      const token = new Parse.Object('WithingsToken');
      await token.save({ accessToken: crypto.randomBytes(20).toString('hex'), userid: Date.now() * 100 + Math.floor(Math.random() * 100) }, M);
      res.json({ status: 0, body: { userid: String(token.get('userid')), access_token: token.get('accessToken'), token_type: 'Bearer', scope: 'user.activity' } });
    } catch (e) { next(e); }
  });

  // action=getactivity (startdateymd..enddateymd): the stored steps of the token's user, per date.
  // action=setactivity (date, steps): stores them (not a Withings call; for tests and set-up).
  router.post('/v2/measure', async (req, res, next) => {
    try {
      const bearer = /^Bearer (\S+)/.exec(req.get('Authorization') || '');
      const token = bearer && await new Parse.Query('WithingsToken').equalTo('accessToken', bearer[1]).first(M);
      if (!token) return res.json({ status: 401, error: 'Invalid token' });
      const userid = token.get('userid');
      if (req.body.action === 'setactivity') {
        const steps = Number(req.body.steps);
        if (!/^\d{4}-\d{2}-\d{2}$/.test(req.body.date || '') || !Number.isInteger(steps)) return res.json({ status: 503, error: 'Invalid params' });
        const day = await new Parse.Query('WithingsActivity').equalTo('userid', userid).equalTo('date', req.body.date).first(M)
          || new Parse.Object('WithingsActivity');
        await day.save({ userid, date: req.body.date, steps }, M);
        return res.json({ status: 0, body: {} });
      }
      if (req.body.action !== 'getactivity') return res.json({ status: 503, error: 'Invalid params' });
      const days = await new Parse.Query('WithingsActivity').equalTo('userid', userid)
        .greaterThanOrEqualTo('date', String(req.body.startdateymd || '')).lessThanOrEqualTo('date', String(req.body.enddateymd || ''))
        .ascending('date').limit(1000).find(M);
      res.json({ status: 0, body: { activities: days.map((d) => ({ date: d.get('date'), steps: d.get('steps') })), more: false, offset: 0 } });
    } catch (e) { next(e); }
  });

  return router;
};
