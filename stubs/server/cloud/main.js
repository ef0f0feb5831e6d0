// Stands in for the cloud code of the app's hosted Parse backend: one function for each server
// function the app calls (functions/<name> in TellarixService, ParseCloud calls, the legacy
// TellarixParseService), with the parameters it sends and the answer shapes its models read.
// Everything is worked out from the stored rows; reference data (liquids, trophies, features...)
// lives in classes filled from seed.json.

const M = { useMasterKey: true };
const SIP_LIMIT = 5000;          // TellarixSip.isBelowSipLimit: larger sips don't count
const BOTTLE_ML = 500;           // one disposable bottle, for the bottles-saved figures
const STEP_ML = 0.05;            // goal change per logged step
const DAY_MS = 86400000;

const ptr = (className, objectId) => ({ __type: 'Pointer', className, objectId });
const pdate = (d) => (d ? { __type: 'Date', iso: new Date(d).toISOString() } : null);
const num = (v) => (v == null || v === '' ? null : Number(v));
const bool = (v) => v === true || v === 'true';
const dateKey = (d) => new Date(d).toISOString().slice(0, 10);
const addDays = (key, n) => dateKey(Date.parse(key + 'T00:00:00Z') + n * DAY_MS);

function me(req) {
  if (!req.user) throw new Parse.Error(Parse.Error.INVALID_SESSION_TOKEN, 'Invalid session token');
  return req.user;
}
function todayIn(timeZone) {
  try { return new Intl.DateTimeFormat('en-CA', { timeZone: timeZone || 'UTC' }).format(new Date()); }
  catch (e) { return dateKey(Date.now()); }
}
async function find(className, build, limit = 1000) {
  const q = new Parse.Query(className);
  if (build) build(q);
  return q.limit(limit).find(M);
}
async function first(className, build) {
  const q = new Parse.Query(className);
  build(q);
  return q.first(M);
}
async function getOr101(className, id) {
  const o = id && (await first(className, (q) => q.equalTo('objectId', id)));
  if (!o) throw new Parse.Error(Parse.Error.OBJECT_NOT_FOUND, `${className} not found`);
  return o;
}
const fileOf = (f) => (f ? { __type: 'File', name: f.name(), url: f.url() } : null);

// ---- Days and sips ------------------------------------------------------------------------

async function dayTotals(day) {
  const sips = await find('Sip', (q) => q.equalTo('day', ptr('Day', day.id)).lessThan('amount', SIP_LIMIT), 10000);
  let total = 0, volume = 0, bottle = 0;
  for (const s of sips) {
    const amount = s.get('amount') || 0;
    const impact = s.get('hydrationImpact') == null ? 1 : s.get('hydrationImpact');
    total += amount * impact;
    volume += amount;
    if (s.get('bottleSerialNumber') != null) bottle += amount;
  }
  return { total, volume, bottle };
}

Parse.Cloud.define('calculatedaytotal', async (req) => {
  const user = me(req);
  const day = await getOr101('Day', req.params.dayId);
  if (day.get('user')?.id !== user.id) throw new Parse.Error(Parse.Error.OBJECT_NOT_FOUND, 'Day not found');
  const t = await dayTotals(day);
  const now = new Date();
  // The app's Day rows hold whole numbers (DayRequestObject, DayResponseMoshiObject: Int).
  day.set({ totalAmount: Math.trunc(t.total), totalVolumeAmount: Math.trunc(t.volume), totalBottleAmount: Math.trunc(t.bottle), lastCalculated: now });
  await day.save(null, M);
  return {
    dayTotal: t.total, dayVolumeAmount: t.volume, dayTotalBottleAmount: t.bottle, dayId: day.id,
    hydrationScore: day.get('hydrationScore') || null, goalLog: day.get('goalLog') || null,
    hourlyGoals: day.get('hourlyGoals') || null, lastCalculated: now,
  };
});

// Days the server changed (goal recalculations) since the app last asked; each is listed once.
Parse.Cloud.define('listupdateddays', async (req) => {
  const user = me(req);
  const page = 50;
  const days = await find('Day', (q) => q.equalTo('user', user).equalTo('serverUpdated', true).ascending('date'), page + 1);
  const listed = days.slice(0, page);
  const cleared = bool(req.params.clear) ? days : listed;
  for (const d of cleared) d.unset('serverUpdated');
  await Parse.Object.saveAll(cleared, M);
  return {
    days: bool(req.params.clear) ? [] : listed.map((d) => { const j = d.toJSON(); delete j.serverUpdated; return j; }),
    moreDays: !bool(req.params.clear) && days.length > page,
  };
});

// The recommended goal: 33 ml per kg of body weight (2000 ml without a weight), raised with the
// activity level, pregnancy and breastfeeding, plus the changes logged for that day.
function recommendedGoal(user, day) {
  const weight = user.get('weight');
  let goal = weight ? weight * 33 : 2000;
  goal += 250 * (user.get('activityLevel') || 0);
  if (user.get('isPregnant') || user.get('pregnancyDueDate')) goal += 300;
  if (user.get('breastfeeding')) goal += 700;
  const log = (day && day.get('goalLog')) || {};
  for (const entries of Object.values(log)) for (const a of entries || []) goal += a.change || 0;
  return Math.round(goal);
}

async function applyGoal(user, day) {
  const recommended = recommendedGoal(user, day);
  const goal = user.get('goal') > 0 ? user.get('goal') : recommended;
  if (!day) return { goalLog: null, hourlyGoals: null, goal, dayId: null };
  day.set({ recommendedGoal: recommended, goal, serverUpdated: true });
  await day.save(null, M);
  return { goalLog: day.get('goalLog') || null, hourlyGoals: day.get('hourlyGoals') || null, goal, dayId: day.id };
}
const userDay = (user, key) => first('Day', (q) => q.equalTo('user', user).equalTo('date', key));

Parse.Cloud.define('updateuserparameters', async (req) => {
  const user = me(req);
  const p = req.params;
  for (const k of ['activityLevel', 'breastfeeding', 'gender', 'goal', 'height', 'isPregnant', 'timeZone', 'weight']) {
    if (p[k] != null) user.set(k, p[k]);
  }
  // Wake and sleep come as {hours, minutes}; the user holds them as that time on 1 Jan 1970 GMT.
  for (const k of ['wakeUp', 'goToSleep']) {
    if (p[k] != null) user.set(k, new Date(Date.UTC(1970, 0, 1, p[k].hours || 0, p[k].minutes || 0)));
  }
  if (p.pregnancyDueDate != null) user.set('pregnancyDueDate', new Date(p.pregnancyDueDate));
  await user.save(null, M);
  return applyGoal(user, await userDay(user, todayIn(user.get('timeZone'))));
});

Parse.Cloud.define('logactivity', async (req) => {
  const user = me(req);
  const { activity, source, variable, dateKey: key, timestamp } = req.params;
  const day = await userDay(user, key);
  if (!day) throw new Parse.Error(Parse.Error.OBJECT_NOT_FOUND, `No day ${key}`);
  const change = activity === 'ACTIVITY_STEPS' ? Math.round(num(variable) * STEP_ML) : 0;
  const log = day.get('goalLog') || {};
  log[activity] = [...(log[activity] || []), { variable: num(variable), timestamp: pdate(timestamp || Date.now()), change, source }];
  day.set('goalLog', log);
  return applyGoal(user, day);
});

Parse.Cloud.define('updateuserlocation', async (req) => {
  const user = me(req);
  const p = req.params;
  const location = new Parse.Object('Location');
  location.set({ user, altitude: num(p.altitude), variable: num(p.variable), timestamp: new Date(p.timestamp || Date.now()), timeZone: p.timeZone });
  if (p.latitude != null && p.longitude != null) location.set('point', new Parse.GeoPoint(num(p.latitude), num(p.longitude)));
  await location.save(null, M);
  if (p.timeZone) { user.set('timeZone', p.timeZone); await user.save(null, M); }
  const day = await userDay(user, p.dateKey || todayIn(p.timeZone));
  if (day) day.set({ location, isLocationUsed: true });
  if (day && p.altitude != null) day.set('altitude', Math.round(num(p.altitude)));
  return applyGoal(user, day);
});

// ---- Account, errors, analytics -------------------------------------------------------------

Parse.Cloud.define('userexists', async (req) => {
  const email = String(req.params.email || '').toLowerCase();
  const user = email && (await first('_User', (q) => q.equalTo('email', email)));
  return { exists: !!user };
});

Parse.Cloud.define('deleteaccount', async (req) => {
  const user = me(req);
  user.set('markForDelete', new Date());
  await user.save(null, M);
  return { message: 'Your account will be deleted in 7 days.' };
});

Parse.Cloud.define('restoreaccount', async (req) => {
  const user = me(req);
  user.unset('markForDelete');
  await user.save(null, M);
  return { message: 'Your account has been restored.' };
});

Parse.Cloud.define('logerror', async (req) => {
  const user = me(req);
  const { errorType, dateKey: key, data } = req.params;
  await new Parse.Object('ErrorLog').save({ user, errorType, dateKey: key, data }, M);
  return true;
});

// Trophies (seeded "Trophy" rows) are earned by counting the user's analytics events:
// progress = count / goalCount, awarded when it reaches 1.
Parse.Cloud.define('sendanalytics', async (req) => {
  const user = me(req);
  const event = req.params.event;
  await new Parse.Object('AnalyticsEvent').save({ user, event }, M);
  const count = await new Parse.Query('AnalyticsEvent').equalTo('user', user).equalTo('event', event).count(M);
  const awarded = [];
  for (const trophy of await find('Trophy', (q) => q.equalTo('event', event))) {
    const progress = Math.min(1, count / (trophy.get('goalCount') || 1));
    let ut = await first('UserTrophy', (q) => q.equalTo('user', user).equalTo('trophyId', trophy.get('trophyId')));
    if (!ut) ut = new Parse.Object('UserTrophy').set({ user, trophyId: trophy.get('trophyId') });
    if (ut.get('awarded')) continue;
    ut.set('progress', progress);
    if (progress >= 1) { ut.set('awarded', new Date()); awarded.push(trophy.get('trophyId')); }
    await ut.save(null, M);
  }
  return { event, count, awarded };
});

async function trophiesOf(user) {
  const mine = new Map((await find('UserTrophy', (q) => q.equalTo('user', user))).map((u) => [u.get('trophyId'), u]));
  return (await find('Trophy', (q) => q.ascending('weight'))).map((t) => {
    const u = mine.get(t.get('trophyId'));
    return {
      awarded: u && u.get('awarded') ? u.get('awarded') : null, class: t.get('class'),
      criteriaDescription: t.get('criteriaDescription'), image: t.get('image'), name: t.get('name'),
      progress: u ? u.get('progress') : 0, trophyId: t.get('trophyId'), weight: t.get('weight') || 0,
    };
  });
}
Parse.Cloud.define('getmyawards', async (req) => trophiesOf(me(req)));

// ---- Groups, features, ads ------------------------------------------------------------------

async function findGroup(groupId) {
  const g = groupId && (await first('Group', (q) => q.equalTo('objectId', groupId)) || await first('Group', (q) => q.equalTo('joinCode', groupId)));
  if (!g) throw new Parse.Error(Parse.Error.OBJECT_NOT_FOUND, 'Group not found');
  return g;
}
const groupItem = (g) => ({
  userManaged: g.get('userManaged') ?? false, groupAdminMessage: g.get('groupAdminMessage') ?? null,
  terms: g.get('terms') ?? null, description: g.get('description') ?? null, name: g.get('name'), id: g.id,
});
const myGroupIds = async (user) => (await find('GroupMember', (q) => q.equalTo('user', user))).map((m) => m.get('group').id);

Parse.Cloud.define('groupmembership', async (req) => {
  const user = me(req);
  const group = await findGroup(req.params.groupId);
  const member = await first('GroupMember', (q) => q.equalTo('user', user).equalTo('group', group));
  if (bool(req.params.joinGroup)) {
    if (!member) await new Parse.Object('GroupMember').save({ user, group }, M);
    return `You joined ${group.get('name')}`;
  }
  if (member) await member.destroy(M);
  return `You left ${group.get('name')}`;
});
Parse.Cloud.define('groupinfo', async (req) => groupItem(await findGroup(req.params.groupId)));
Parse.Cloud.define('getmygroups', async (req) => {
  const ids = await myGroupIds(me(req));
  return (await find('Group', (q) => q.containedIn('objectId', ids))).map(groupItem);
});

Parse.Cloud.define('listavailablefeatures', async (req) => {
  const ids = req.user ? await myGroupIds(req.user) : [];
  return (await find('Feature')).filter((f) => f.get('released') || (f.get('groupIds') || []).some((g) => ids.includes(g)))
    .map((f) => ({ id: f.id, name: f.get('name'), description: f.get('description') || '', groupIds: f.get('groupIds') || [], released: !!f.get('released') }));
});

Parse.Cloud.define('getuserads', async () => {
  const now = new Date();
  return (await find('Advertisement')).filter((a) => (!a.get('startDate') || a.get('startDate') <= now) && (!a.get('stopDate') || a.get('stopDate') > now))
    .map((a) => ({
      id: a.id, bottles: !!a.get('bottles'), home: !!a.get('home'), accessibilityText: a.get('accessibilityText') || null,
      startDate: a.get('startDate') || null, stopDate: a.get('stopDate') || null, image: a.get('image') || null,
      bannerImage: a.get('bannerImage') || null, destinationURL: a.get('destinationURL') || null, debug: !!a.get('debug'),
    }));
});

// A bottle serial can be added unless another user already has it.
Parse.Cloud.define('canaddbottle', async (req) => {
  const user = me(req);
  const bottles = await find('Bottle', (q) => q.equalTo('serialNumber', String(req.params.serial || '')));
  return { canAdd: !!req.params.serial && bottles.every((b) => b.get('user')?.id === user.id) };
});

// ---- Catalogues: liquids, firmware, sounds, backgrounds, glow patterns -----------------------

const since = (infoDate) => (infoDate ? new Date(infoDate) : new Date(0));

Parse.Cloud.define('getliquids', async (req) => {
  const after = since(req.params.infoDate);
  const liquids = (await find('Liquid', (q) => q.ascending('order'))).filter((l) => (l.get('types') || []).some((t) => new Date(t.infoDate) > after));
  const config = await Parse.Config.get(M);
  return {
    imageRoot: config.get('liquidImageRoot') || '',
    liquids: liquids.map((l) => ({
      color1: l.get('color1'), color2: l.get('color2'), image: l.get('image'), type: l.get('type'), visibility: l.get('visibility'),
      localeNames: l.get('localeNames') || {}, hot: !!l.get('hot'),
      types: (l.get('types') || []).map((t) => ({ id: t.id, infoDate: pdate(t.infoDate), hydrationImpact: t.hydrationImpact, alcohol: t.alcohol ?? null, deprecated: !!t.deprecated })),
    })),
  };
});

const firmwareInfo = (f) => ({ bootloaderVersion: f.get('bootloaderVersion'), fileId: f.id, minorVersion: f.get('minorVersion') });
Parse.Cloud.define('getlistoffirmwares', async () => (await find('Firmware', (q) => q.descending('minorVersion'))).map(firmwareInfo));
Parse.Cloud.define('getfirmware', async (req) => {
  const f = await getOr101('Firmware', req.params.fileId);
  return { file: { data: f.get('data'), name: f.get('name') }, fileInfo: firmwareInfo(f) };
});

Parse.Cloud.define('getsounds', async () => (await find('Sound')).map((s) => ({
  id: s.id, name: s.get('name'), json: fileOf(s.get('json')), mp3: fileOf(s.get('mp3')), infoDate: pdate(s.get('infoDate') || s.updatedAt), premium: !!s.get('premium'),
})));

Parse.Cloud.define('listbackgrounds', async (req) => {
  const after = since(req.params.infoDate);
  return (await find('Background', (q) => q.greaterThan('updatedAt', after).ascending('order'))).map((b) => {
    const out = { id: b.id, updatedAt: b.updatedAt.toISOString(), name: b.get('name'), order: b.get('order') || 0, mode: b.get('mode'), premium: !!b.get('premium'), localeNames: b.get('localeNames') || {}, type: b.get('type') };
    if (b.get('url')) out.url = b.get('url');
    if (b.get('info')) out.info = b.get('info');
    return out;
  });
});

Parse.Cloud.define('getglowpatterns', async (req) => {
  const after = since(req.params.infoDate);
  return (await find('GlowPattern', (q) => q.greaterThan('updatedAt', after))).map((g) => ({
    objectId: g.id, name: g.get('name'), numOfColors: g.get('numOfColors') ?? null, colors: g.get('colors') || null, json: g.get('json') || null,
    infoDate: pdate(g.updatedAt), smallPatternFile: fileOf(g.get('smallPatternFile')), largePatternFile: fileOf(g.get('largePatternFile')),
  }));
});

// ---- Glow studio: the user's own glows; promoted glows have no user ---------------------------

const glowOut = (g) => ({ name: g.get('name'), id: g.id, content: g.get('content') });
async function saveGlow(req) {
  const user = me(req);
  const { name, id, content } = req.params.glow || {};
  let glow = id ? await first('Glow', (q) => q.equalTo('objectId', id).equalTo('user', user)) : null;
  if (!glow) glow = new Parse.Object('Glow').set('user', user);
  await glow.save({ name, content }, M);
  return glowOut(glow);
}
Parse.Cloud.define('saveglow', saveGlow);
Parse.Cloud.define('savetelinkglow', saveGlow);
Parse.Cloud.define('getglows', async (req) => (await find('Glow', (q) => q.equalTo('user', me(req)).ascending('createdAt'))).map(glowOut));
Parse.Cloud.define('deleteglow', async (req) => {
  const glow = await first('Glow', (q) => q.equalTo('objectId', req.params.glowId).equalTo('user', me(req)));
  if (!glow) throw new Parse.Error(Parse.Error.OBJECT_NOT_FOUND, 'Glow not found');
  await glow.destroy(M);
  return true;
});
Parse.Cloud.define('getpromotedglows', async () => {
  const config = await Parse.Config.get(M);
  return {
    infoTitle: config.get('promotedGlowTitle') || null, infoMessage: config.get('promotedGlowMessage') || null,
    glows: (await find('Glow', (q) => q.equalTo('promoted', true))).map(glowOut),
  };
});

// ---- Friends: the app's Friendship rows {fromUser, toUser, status}; Watching rows {user, watching[]}

const between = (a, b) => Parse.Query.or(
  new Parse.Query('Friendship').equalTo('fromUser', a).equalTo('toUser', b),
  new Parse.Query('Friendship').equalTo('fromUser', b).equalTo('toUser', a));

// A declined request still looks pending to its sender and is hidden from the one who declined.
async function friendships(user) {
  const rows = await Parse.Query.or(new Parse.Query('Friendship').equalTo('fromUser', user), new Parse.Query('Friendship').equalTo('toUser', user))
    .include(['fromUser', 'toUser']).limit(1000).find(M);
  return rows.map((f) => {
    const outgoing = f.get('fromUser').id === user.id;
    const other = outgoing ? f.get('toUser') : f.get('fromUser');
    const status = f.get('status');
    const kind = status === 'Accepted' ? 'active' : outgoing ? 'outgoingPending' : status === 'Pending' ? 'incomingPending' : null;
    return { row: f, other, kind };
  }).filter((f) => f.kind);
}
async function watchedIds(user) {
  const w = await first('Watching', (q) => q.equalTo('user', user));
  return ((w && w.get('watching')) || []).map((p) => p.id || p.objectId);
}
const imageUrl = (u) => fileOf(u.get('profileImage'))?.url || null;

// Seven-day figures, the date's total and goal, and the streak of met goals ending at date.
async function dayStats(user, date) {
  const days = await find('Day', (q) => q.equalTo('user', user).lessThanOrEqualTo('date', date).greaterThanOrEqualTo('date', addDays(date, -365)).descending('date'));
  const byDate = new Map(days.map((d) => [d.get('date'), d]));
  let total = 0, goal = 0;
  for (let i = 0; i < 7; i++) { const d = byDate.get(addDays(date, -i)); if (d) { total += d.get('totalAmount') || 0; goal += d.get('goal') || 0; } }
  const met = (d) => d && (d.get('totalAmount') || 0) >= (d.get('goal') || 0) && d.get('goal') > 0;
  let streak = 0;
  for (let k = met(byDate.get(date)) ? date : addDays(date, -1); met(byDate.get(k)); k = addDays(k, -1)) streak++;
  const today = byDate.get(date);
  return {
    sevenDayTotal: total, sevenDayGoal: goal, sevenDayAverage: goal > 0 ? total / goal : 0, streak,
    dateTotal: today ? today.get('totalAmount') || 0 : 0, dateGoal: today ? today.get('goal') || 0 : null,
  };
}
async function activeFriend(u, kind, since, watched, date) {
  const awards = (await find('UserTrophy', (q) => q.equalTo('user', u).exists('awarded'))).map((t) => ({
    awarded: pdate(t.get('awarded')), calculatedWeight: 0, progress: Math.round((t.get('progress') || 0) * 100), trophyId: t.get('trophyId'),
  }));
  return {
    facebookId: u.get('facebookId') || null, friendSince: since ? since.toISOString() : null, kind, name: u.get('name') || null, objectId: u.id,
    profileImageUrl: imageUrl(u), username: u.get('username'), youAreWatching: watched.includes(u.id), awards, ...(await dayStats(u, date)),
  };
}
const pending = (f, watched) => ({
  email: null, facebookId: f.other.get('facebookId') || null, kind: f.kind, name: f.other.get('name') || null, objectId: f.other.id,
  profileImageUrl: imageUrl(f.other), username: f.other.get('username'), youAreWatching: watched.includes(f.other.id),
});
const pendingShort = (f) => ({ objectId: f.row.id, friendId: f.other.id, username: f.other.get('username'), name: f.other.get('name') || null, profileImageUrl: imageUrl(f.other) });

Parse.Cloud.define('getmyfriends', async (req) => {
  const user = me(req);
  const date = req.params.date || todayIn(user.get('timeZone'));
  const all = await friendships(user);
  const watched = await watchedIds(user);
  const active = [];
  for (const f of all.filter((x) => x.kind === 'active')) active.push(await activeFriend(f.other, 'active', f.row.get('since'), watched, date));
  const trophies = (await find('Trophy', (q) => q.ascending('weight'))).map((t) => ({
    class: t.get('class'), criteriaDescription: t.get('criteriaDescription'), image: t.get('image'), name: t.get('name'), trophyId: t.get('trophyId'),
  }));
  return {
    active, date, trophies, self: await activeFriend(user, 'self', null, watched, date),
    incomingPending: all.filter((x) => x.kind === 'incomingPending').map((f) => pending(f, watched)),
    outgoingPending: all.filter((x) => x.kind === 'outgoingPending').map((f) => pending(f, watched)),
  };
});

Parse.Cloud.define('getfriendslist', async (req) => {
  const user = me(req);
  const date = todayIn(user.get('timeZone'));
  const watched = await watchedIds(user);
  const friends = [];
  for (const f of (await friendships(user)).filter((x) => x.kind === 'active').slice(0, num(req.params.limit) || 1000)) {
    const s = await dayStats(f.other, date);
    friends.push({
      objectId: f.other.id, name: f.other.get('name') || null, username: f.other.get('username'), profileImageUrl: imageUrl(f.other),
      friendSince: f.row.get('since') ? f.row.get('since').toISOString() : null, sevenDayAverage: s.sevenDayAverage,
      dateGoal: s.dateGoal, dateTotal: s.dateTotal, dayDate: date, youAreWatching: watched.includes(f.other.id),
    });
  }
  return { friends };
});

// Pending requests made on or after date.
Parse.Cloud.define('getfriendrequests', async (req) => {
  const from = since(req.params.date);
  const all = (await friendships(me(req))).filter((f) => f.row.createdAt >= from);
  return {
    incomingPending: all.filter((x) => x.kind === 'incomingPending').map(pendingShort),
    outgoingPending: all.filter((x) => x.kind === 'outgoingPending').map(pendingShort),
  };
});

async function requestFriend(user, other) {
  if (other.id === user.id) throw new Parse.Error(Parse.Error.VALIDATION_ERROR, 'You cannot friend yourself');
  let row = await between(user, other).first(M);
  if (row && row.get('status') === 'Declined') { await row.destroy(M); row = null; }
  if (!row) {
    await new Parse.Object('Friendship').save({ fromUser: user, toUser: other, status: 'Pending' }, M);
    return { kind: 'outgoingPending' };
  }
  if (row.get('status') === 'Pending' && row.get('toUser').id === user.id) await row.save({ status: 'Accepted', since: new Date() }, M);
  return { kind: row.get('status') === 'Accepted' ? 'active' : 'outgoingPending' };
}

Parse.Cloud.define('sendfriendrequest', async (req) => {
  const user = me(req);
  const { user: userId, username } = req.params;
  const other = userId ? await first('_User', (q) => q.equalTo('objectId', userId)) : username ? await first('_User', (q) => q.equalTo('username', username)) : null;
  if (!other) throw new Parse.Error(Parse.Error.OBJECT_NOT_FOUND, 'User not found');
  return requestFriend(user, other);
});

// friend=true sends or accepts a request; friend=false declines, cancels or unfriends. user is
// an id (unfriend) or a username (the requests list answers by username).
Parse.Cloud.define('friend', async (req) => {
  const user = me(req);
  const other = (await first('_User', (q) => q.equalTo('username', String(req.params.user || '')))) || await getOr101('_User', req.params.user);
  if (bool(req.params.friend)) return requestFriend(user, other);
  const row = await between(user, other).first(M);
  if (row && row.get('status') === 'Pending' && row.get('toUser').id === user.id) await row.save({ status: 'Declined' }, M);
  else if (row) await row.destroy(M);
  const w = await first('Watching', (q) => q.equalTo('user', user));
  if (w) { w.remove('watching', other); await w.save(null, M); }
  return { kind: null };
});

async function setWatching(req, on) {
  const user = me(req);
  const other = await getOr101('_User', req.params.user);
  let w = await first('Watching', (q) => q.equalTo('user', user));
  if (!w) w = new Parse.Object('Watching').set({ user, watching: [] });
  if (on) w.addUnique('watching', other); else w.remove('watching', other);
  await w.save(null, M);
  return { user: other.id, youAreWatching: on };
}
Parse.Cloud.define('watch', (req) => setWatching(req, true));
Parse.Cloud.define('unwatch', (req) => setWatching(req, false));

// ---- Challenges: Challenge, ChallengeTeam {challenge, name}, ChallengeMember {challenge, user, team}

async function challengeStats(users, c) {
  const start = dateKey(c.get('startDate'));
  const endDate = c.get('endDate') && c.get('endDate') < new Date() ? c.get('endDate') : new Date();
  const end = dateKey(endDate);
  const days = users.length ? await find('Day', (q) => q.containedIn('user', users).greaterThanOrEqualTo('date', start).lessThanOrEqualTo('date', end), 10000) : [];
  let totalAmount = 0, totalGoal = 0, volume = 0, daysComplete = 0, score = 0, scored = 0;
  for (const d of days) {
    totalAmount += d.get('totalAmount') || 0; totalGoal += d.get('goal') || 0; volume += d.get('totalVolumeAmount') || 0;
    if (d.get('goal') > 0 && (d.get('totalAmount') || 0) >= d.get('goal')) daysComplete++;
    const hs = d.get('hydrationScore')?.hydrationScore;
    if (hs != null) { score += hs; scored++; }
  }
  const totalDays = Math.max(0, Math.round((Date.parse(end) - Date.parse(start)) / DAY_MS) + 1) * users.length;
  const hydrationScore = scored ? score / scored : 0;
  return { bottlesSaved: volume / BOTTLE_ML, daysComplete, hydrationScore, premiumHydrationScore: hydrationScore, totalAmount, totalDays, totalGoal };
}
const history = (s) => ({ totalBottlesSaved: s.bottlesSaved, daysComplete: s.daysComplete, totalDays: s.totalDays, totalAmount: s.totalAmount, totalGoal: s.totalGoal });

async function challengeParts(c) {
  const members = await find('ChallengeMember', (q) => q.equalTo('challenge', c), 10000);
  const teams = await find('ChallengeTeam', (q) => q.equalTo('challenge', c));
  return { members, teams };
}
const closed = (c, completed) => completed || (!!c.get('endDate') && c.get('endDate') < new Date());

async function challengeSummary(c) {
  const { members, teams } = await challengeParts(c);
  return {
    description: c.get('description') || '', name: c.get('name') || '', type: c.get('type'), startDate: c.get('startDate'),
    endDate: c.get('endDate') || null, completedOn: c.get('completedOn') || null, icon: c.get('icon') || null, id: c.id, participantCount: members.length,
    teams: teams.map((t) => ({ id: t.id, name: t.get('name'), participantCount: members.filter((m) => m.get('team')?.id === t.id).length })),
  };
}

async function challengeDetail(c, user) {
  const { members, teams } = await challengeParts(c);
  const mine = members.find((m) => m.get('user').id === user.id);
  const all = await challengeStats(members.map((m) => m.get('user')), c);
  const threshold = c.get('thresholdValue');
  const completed = threshold != null && all.bottlesSaved >= threshold;
  if (completed && !c.get('completedOn')) await c.save({ completedOn: new Date() }, M);
  const teamOut = [];
  for (const t of teams) {
    const users = members.filter((m) => m.get('team')?.id === t.id).map((m) => m.get('user'));
    teamOut.push({ id: t.id, name: t.get('name'), participantCount: String(users.length), stats: await challengeStats(users, c) });
  }
  const myTeam = mine && mine.get('team') && teams.find((t) => t.id === mine.get('team').id);
  return {
    description: c.get('description') || null, endDate: c.get('endDate') || null, icon: c.get('icon') || null, id: c.id, name: c.get('name') || null,
    startDate: c.get('startDate'), teams: teamOut, type: c.get('type'), trophies: c.get('trophies') || [], participantCount: members.length,
    isUserInChallenge: !!mine, completedOn: c.get('completedOn') || null, completed, challengeClosed: closed(c, completed),
    maxHydrationScore: teamOut.length ? Math.max(...teamOut.map((t) => t.stats.hydrationScore)) : all.hydrationScore,
    thresholdValue: threshold ?? null, userChallengeTeam: myTeam ? { id: myTeam.id, name: myTeam.get('name') } : null,
    individualStats: mine ? await challengeStats([user], c) : null, challengeStatHistory: [history(all)], challengeStats: history(all),
  };
}

const myMemberships = (user) => find('ChallengeMember', (q) => q.equalTo('user', user).include('challenge'));
async function summaries(list) { const out = []; for (const c of list) out.push(await challengeSummary(c)); return out; }

Parse.Cloud.define('getjoinablechallenges', async (req) => {
  const user = me(req);
  const joined = (await myMemberships(user)).map((m) => m.get('challenge').id);
  const groups = await myGroupIds(user);
  const open = (await find('Challenge', (q) => q.descending('startDate'))).filter((c) => !joined.includes(c.id) && !closed(c, !!c.get('completedOn'))
    && (c.get('type')?.privacy === 'PUBLIC' || (c.get('type')?.privacy === 'GROUP' && groups.includes(c.get('group')?.id))));
  return summaries(open);
});
Parse.Cloud.define('getmychallenges', async (req) => summaries((await myMemberships(me(req))).map((m) => m.get('challenge')).filter((c) => !closed(c, !!c.get('completedOn')))));
Parse.Cloud.define('getclosedchallenges', async (req) => summaries((await myMemberships(me(req))).map((m) => m.get('challenge')).filter((c) => closed(c, !!c.get('completedOn')))));

Parse.Cloud.define('getchallengedetails', async (req) => challengeDetail(await getOr101('Challenge', req.params.challengeId), me(req)));
Parse.Cloud.define('getchallengedetailsbycode', async (req) => {
  const c = await first('Challenge', (q) => q.equalTo('joinCode', String(req.params.joinCode || '')));
  if (!c) throw new Parse.Error(Parse.Error.OBJECT_NOT_FOUND, 'Challenge not found');
  return challengeDetail(c, me(req));
});

// teamJoinFailureCode: 1 = the team is not one of this challenge's, 2 = the challenge is closed.
Parse.Cloud.define('joinchallenge', async (req) => {
  const user = me(req);
  const c = await getOr101('Challenge', req.params.challengeId);
  if (closed(c, !!c.get('completedOn'))) return { teamJoinFailureCode: 2 };
  const teams = await find('ChallengeTeam', (q) => q.equalTo('challenge', c));
  const team = teams.find((t) => t.id === req.params.teamId);
  if (req.params.teamId && !team) return { teamJoinFailureCode: 1 };
  let m = await first('ChallengeMember', (q) => q.equalTo('challenge', c).equalTo('user', user));
  if (!m) m = new Parse.Object('ChallengeMember').set({ challenge: c, user });
  if (team) m.set('team', team);
  await m.save(null, M);
  return { teamJoinFailureCode: null };
});
Parse.Cloud.define('leavechallenge', async (req) => {
  const user = me(req);
  const c = await getOr101('Challenge', req.params.challengeId);
  const m = await first('ChallengeMember', (q) => q.equalTo('challenge', c).equalTo('user', user));
  if (m) await m.destroy(M);
  return { teamJoinFailureCode: null };
});

// ---- Withings sign-in: the code-for-token trade needs the client secret, which only the server holds

// The server's settings WITHINGS_API_URL, WITHINGS_CLIENT_ID and WITHINGS_CLIENT_SECRET; by default
// this server's Withings stand-in (withings.js) and placeholders (no real secret).
const WITHINGS_API = process.env.WITHINGS_API_URL || `http://127.0.0.1:${process.env.PORT || 1337}/withings/`;
Parse.Cloud.define('withingstoken', async (req) => {
  const form = new URLSearchParams({
    action: 'requesttoken', grant_type: 'authorization_code', client_id: process.env.WITHINGS_CLIENT_ID || 'YOUR_WITHINGS_CLIENT_ID',
    client_secret: process.env.WITHINGS_CLIENT_SECRET || 'YOUR_WITHINGS_CLIENT_SECRET', code: String(req.params.code || ''), redirect_uri: String(req.params.redirect_uri || ''),
  });
  const reply = await (await fetch(WITHINGS_API + 'v2/oauth2', { method: 'POST', body: form })).json();
  if (reply.status !== 0) throw new Parse.Error(Parse.Error.SCRIPT_FAILED, `Withings refused: status ${reply.status}`);
  return { access_token: reply.body.access_token, userid: String(reply.body.userid) };
});

// ---- Rows the app writes itself ---------------------------------------------------------------

// GET classes/UserSettings carries no constraint: each user sees only their own rows, and every
// saved row is the signed-in user's alone. A save without a signed-in user is refused: its row
// would have been everyone's.
Parse.Cloud.beforeSave('UserSettings', (req) => {
  if (!req.user) throw new Parse.Error(Parse.Error.OPERATION_FORBIDDEN, 'UserSettings need a signed-in user');
  req.object.set('user', req.user);
  req.object.setACL(new Parse.ACL(req.user));
});

// Each new user gets a message queue holding the messages broadcast to everyone at sign-up (the
// same file GoogleApiService reads); the app removes entries as the user dismisses them.
Parse.Cloud.afterSave(Parse.User, async (req) => {
  if (req.original) return;
  const file = require('path').join(__dirname, '../storage/tellarix-appmessage-broadcast/messages.json');
  const queue = new Parse.Object('UserMessageQueue').set({ user: req.object, messageLog: JSON.parse(require('fs').readFileSync(file, 'utf8')) });
  queue.setACL(new Parse.ACL(req.object));
  await queue.save(null, M);
});

// Reference data on first start: each class of seed.json is loaded while it is still empty.
async function seed() {
  const data = require('../seed.json');
  for (const [className, rows] of Object.entries(data)) {
    if (className === '_about') continue;
    if (className === 'config') { await Parse.Config.save(rows, {}); continue; }
    if (await new Parse.Query(className).first(M)) continue; // count() is Postgres' estimate, 0 until analyzed
    for (const row of rows) {
      const o = new Parse.Object(className);
      for (const [k, v] of Object.entries(row)) o.set(k, v && v.__type === 'Date' ? new Date(v.iso) : v);
      await o.save(null, M);
    }
  }
}
module.exports = { seed };
